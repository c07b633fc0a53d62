package org.telegram.messenger;

import java.util.ArrayList;

/**
 * Records how long each named stage of a job took, in the order the stages end.
 */
public final class StageTracer {

    public final ArrayList<String> stages = new ArrayList<>();
    public final ArrayList<Long> durations = new ArrayList<>();

    /** Starts a stage; a null tracer gives a token that records nothing. */
    public static TraceToken begin(StageTracer tracer, String name) {
        return new TraceToken(tracer, name, System.nanoTime());
    }

    public static void end(TraceToken token) {
        if (token != null && token.tracer != null) {
            synchronized (token.tracer) {
                token.tracer.stages.add(token.name);
                token.tracer.durations.add(System.nanoTime() - token.start);
            }
        }
    }
}
