package editor;

import androidx.media3.common.C;

/** A player of the timeline's media; duration is C.TIME_UNSET while unknown. */
public final class TimelinePlayer {
    public long duration = C.TIME_UNSET;
    public long position;

    public void seekTo(long position, boolean exact) {
        this.position = position;
    }
}
