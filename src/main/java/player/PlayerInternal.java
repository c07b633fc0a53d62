/*
 * Hands a pending message to its target and then marks it delivered.
 */
package player;

/**
 * The player's internal message delivery.
 */
public final class PlayerInternal {

    public static void deliverMessage(PendingMessage message) throws PlayerException {
        message.target.handleMessage(message.type, message.payload);
        // Not reached if handleMessage throws, so a failed message stays undelivered.
        message.delivered = true;
    }
}
