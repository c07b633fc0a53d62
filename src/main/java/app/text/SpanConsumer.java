package app.text;

/**
 * Gets a span result back (SpanRunnable mode 0).
 */
public interface SpanConsumer {
}
