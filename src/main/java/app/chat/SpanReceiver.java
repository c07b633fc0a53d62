package app.chat;

/**
 * Gets a span result back (SpanRunnable mode 1).
 */
public interface SpanReceiver {
}
