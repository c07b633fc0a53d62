package work;

import java.util.concurrent.atomic.AtomicReference;

import inputs.InputItem;

/**
 * Processes input items with its options; the last result waits in pendingResult.
 */
public abstract class SessionWorker {

    public final AtomicReference<Object> pendingResult = new AtomicReference<>();
    public Object options;

    public abstract Object process(InputItem item, Object options, int flags);
}
