package media;

/**
 * Holds a player listener.
 */
public final class ListenerHolder {

    public Object listener;
}
