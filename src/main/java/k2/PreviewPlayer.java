package k2;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

import org.telegram.utils.recorder.audio.OggOpusWriter;

/**
 * The recorder's preview player over an Ogg Opus output file of 20 ms packets. Its position runs with the
 * clock from the last seek and stops at the end of the file.
 */
public final class PreviewPlayer {
    public final long durationMs;
    public Object listener;
    public long basePositionMs;
    public long startedAt;
    public boolean released;

    public PreviewPlayer(File file) {
        long packets;
        try {
            packets = OggOpusWriter.readPackets(file).size();
        }
        catch (IOException e) {
            packets = 0;
        }
        durationMs = packets * 20;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** The playback position in ms. */
    public long getCurrentPosition() {
        if (released) {
            return basePositionMs;
        }
        return Math.min(durationMs, basePositionMs + SystemClock.elapsedRealtime() - startedAt);
    }

    /** Seeks item index to positionMs. */
    public void seekTo(int index, long positionMs) {
        basePositionMs = positionMs;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Removes a listener. */
    public void removeListener(Object l) {
        if (listener == l) {
            listener = null;
        }
    }

    /** Releases the player; the position stays where it was. */
    public void release() {
        basePositionMs = getCurrentPosition();
        released = true;
    }
}
