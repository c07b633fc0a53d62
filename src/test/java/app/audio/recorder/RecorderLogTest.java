/*
 * Checks that RecorderLog prefixes every line with AudioRecorder[id], the time since the log was
 * created and the current thread's name, sends info and errors to the matching logger methods, and
 * numbers logs in creation order.
 */
package app.audio.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecorderLogTest {

    /**
     * Records what RecorderLog forwards, keeping only the last error's throwable.
     */
    static final class Lines implements AudioLogger {
        final List<String> info = new ArrayList<>();
        final List<String> errors = new ArrayList<>();
        Throwable error;

        @Override
        public void logInfo(String message) {
            info.add(message);
        }

        @Override
        public void logError(String message, Throwable throwable) {
            errors.add(message);
            error = throwable;
        }
    }

    @Test
    public void infoLinesCarryIdElapsedTimeAndThread() {
        Lines lines = new Lines();
        RecorderLog first = new RecorderLog(lines);
        RecorderLog second = new RecorderLog(lines);
        // Robolectric's clock moves forward 120 ms after both logs exist, so the line must read
        // t+120ms.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 120);
        second.logInfo("started");

        // Ids are consecutive across instances, so a second log created right after the first has
        // id one higher.
        assertEquals(first.id + 1, second.id);
        String thread = Thread.currentThread().getName();
        assertEquals("AudioRecorder[" + second.id + "] t+120ms [" + thread + "] started", lines.info.get(0));
    }

    @Test
    public void errorLinesKeepTheThrowable() {
        Lines lines = new Lines();
        RecorderLog log = new RecorderLog(lines);
        IllegalStateException failure = new IllegalStateException("boom");
        log.logError("failed", failure);

        assertTrue(lines.info.isEmpty());
        // The thread part is matched loosely and no time has passed, so the offset is t+0ms; the
        // line itself is the failure message.
        assertTrue(lines.errors.get(0), lines.errors.get(0).matches("AudioRecorder\\[" + log.id + "] t\\+0ms \\[.+] failed"));
        assertSame(failure, lines.error);
    }
}
