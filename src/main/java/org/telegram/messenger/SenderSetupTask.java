/*
 * Subscribes the sender to SEND_FAILED and MESSAGES_DELETED notifications whenever it runs; kind
 * is stored but not read.
 */
package org.telegram.messenger;

/** Kind 0: registers the sender for failed sends and deleted messages. */
public final class SenderSetupTask implements Runnable {

    public final SecretAlbumSender sender;
    public final int kind;

    public SenderSetupTask(SecretAlbumSender sender, int kind) {
        this.sender = sender;
        this.kind = kind;
    }

    @Override
    public void run() {
        sender.getNotificationCenter().addObserver(sender, NotificationCenter.SEND_FAILED);
        sender.getNotificationCenter().addObserver(sender, NotificationCenter.MESSAGES_DELETED);
    }
}
