package executors;

import java.util.concurrent.Executor;

/** Runs each task on the calling thread; kind only tells the callers apart. */
public final class InlineExecutor implements Executor {
    public final int kind;

    public InlineExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
