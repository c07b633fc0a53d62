package payload;

/**
 * A payload delivered to a listener.
 */
public final class Payload {
}
