package app.legacy;

/**
 * A loaded span result: the span and the range of the text it covers.
 */
public final class SpanPayload {
    public final Object span;
    public final int start, end;

    public SpanPayload(Object span, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }
}
