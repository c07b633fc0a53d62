package pf;

/**
 * A channel the controller listens to.
 */
public final class ListenedChannel {
}
