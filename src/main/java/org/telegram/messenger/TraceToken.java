package org.telegram.messenger;

/** One started stage of a StageTracer. */
public final class TraceToken {

    public final StageTracer tracer;
    public final String name;
    public final long start;

    public TraceToken(StageTracer tracer, String name, long start) {
        this.tracer = tracer;
        this.name = name;
        this.start = start;
    }
}
