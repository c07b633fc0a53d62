package editor;

/** A player of the timeline's media; duration is Long.MIN_VALUE + 1 while unknown. */
public final class TimelinePlayer {
    public long duration = -9223372036854775807L;
    public long position;

    public void seekTo(long position, boolean exact) {
        this.position = position;
    }
}
