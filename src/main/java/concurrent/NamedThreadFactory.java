/*
 * Each new thread sets its own priority and optional StrictMode policy before running the task,
 * because both calls act on the calling thread.
 */
package concurrent;

import android.os.Process;
import android.os.StrictMode;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named "name Thread #n" that run at priority and, when given, under policy. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int priority;
    public final StrictMode.ThreadPolicy policy;
    /**
     * Starts at 0, so threads are named "name Thread #0", "#1" and so on. getAndIncrement keeps
     * the numbers unique when threads are made concurrently.
     */
    public final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, int priority, StrictMode.ThreadPolicy policy) {
        this.name = name;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(() -> {
            // This runs inside the new thread, so the priority applies to that thread and not to
            // the creator.
            Process.setThreadPriority(priority);
            if (policy != null) {
                StrictMode.setThreadPolicy(policy);
            }
            r.run();
        }, name + " Thread #" + count.getAndIncrement());
    }
}
