package tasks;

import java.io.File;

/** Kind 12: the event that a recorder output generation started; nothing in the app receives it. */
public final class SessionTask implements Runnable {
    public final Object session;
    public final Object generation;
    public final File file;
    public final int kind;

    public SessionTask(Object session, Object generation, File file, int kind) {
        this.session = session;
        this.generation = generation;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
