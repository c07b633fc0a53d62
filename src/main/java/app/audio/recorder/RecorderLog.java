/*
 * Formats recorder log lines and passes them to an AudioLogger, tagging each line with a
 * per-instance id, the milliseconds since construction and the calling thread's name.
 */
package app.audio.recorder;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Prefixes recorder log messages with an instance id, the elapsed time and the thread name.
 */
public final class RecorderLog {

    /**
     * The counter is shared by all instances and starts at 1; being atomic, it gives distinct ids
     * to concurrent constructors.
     */
    public static final AtomicLong nextId = new AtomicLong(1L);

    public final long id;

    public final long startTime;

    public final AudioLogger logger;

    public RecorderLog(AudioLogger logger) {
        id = nextId.getAndIncrement();
        startTime = SystemClock.elapsedRealtime();
        this.logger = logger;
    }

    public final void logError(String msg, Throwable error) {
        // For example, instance 3 on thread "main" at 120 ms writes "AudioRecorder[3] t+120ms
        // [main] msg".
        String line = "AudioRecorder[" + id + "] t+" + (SystemClock.elapsedRealtime() - startTime) + "ms [" + (Thread.currentThread()).getName() + "] " + msg;
        logger.logError(line, error);
    }

    public final void logInfo(String msg) {
        String line = "AudioRecorder[" + id + "] t+" + (SystemClock.elapsedRealtime() - startTime) + "ms [" + (Thread.currentThread()).getName() + "] " + msg;
        logger.logInfo(line);
    }
}
