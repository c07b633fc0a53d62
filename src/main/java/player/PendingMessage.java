/*
 * A message bound to one target, with a type and a payload. delivered becomes true once
 * PlayerInternal has handed it over.
 */
package player;

/**
 * A message for a player component, delivered once.
 */
public final class PendingMessage {

    public interface Target {
        void handleMessage(int type, Object payload) throws PlayerException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    /**
     * Set only by PlayerInternal.deliverMessage, and only after handleMessage returns without
     * throwing.
     */
    public boolean delivered;

    public PendingMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
