package app.legacy;

/**
 * A loaded span result.
 */
public final class SpanPayload {
}
