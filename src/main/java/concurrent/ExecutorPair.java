package concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/** An executor that runs work, with the shared scheduler that times it. */
public final class ExecutorPair {
    public final ExecutorService service;
    public final ScheduledExecutorService scheduler;

    public ExecutorPair(ExecutorService service, ScheduledExecutorService scheduler) {
        this.service = service;
        this.scheduler = scheduler;
    }
}
