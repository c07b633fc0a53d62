package k2;

import android.os.SystemClock;

import java.io.File;

/**
 * The recorder's preview player over a 48 kHz mono 16-bit output file. Its position runs with the
 * clock from the last seek and stops at the end of the file.
 */
public final class i0_2 {
    public final long durationMs;
    public Object listener;
    public long basePositionMs;
    public long startedAt;
    public boolean released;

    public i0_2(File file) {
        // 96 bytes are 1 ms at 48 kHz, 2 bytes a sample.
        durationMs = file.length() / 96;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** The playback position in ms. */
    public long l() {
        if (released) {
            return basePositionMs;
        }
        return Math.min(durationMs, basePositionMs + SystemClock.elapsedRealtime() - startedAt);
    }

    /** Seeks item index to positionMs. */
    public void Z0(int index, long positionMs) {
        basePositionMs = positionMs;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Removes a listener. */
    public void u(Object l) {
        if (listener == l) {
            listener = null;
        }
    }

    /** Releases the player; the position stays where it was. */
    public void X0() {
        basePositionMs = l();
        released = true;
    }
}
