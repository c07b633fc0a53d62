package broadcast;

/**
 * The context a receiver was registered on, and the receiver.
 */
public final class ReceiverUnregister {

    public Object context;
    public Object receiver;
}
