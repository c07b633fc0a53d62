package threads;

import java.util.concurrent.ThreadFactory;

/** Makes the recorder's worker threads, named after their kind (2 io, 3 events). */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AudioRecorder-" + kind);
    }
}
