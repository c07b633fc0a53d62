package editor;

import java.util.ArrayList;

/** The edits of one media item; changed says it needs saving. */
public final class TimelineEntry {
    public float progress;
    public float contrast;
    public float pan;
    public float volumeLevel;
    public float saturation;
    public float brightness;
    public float tilt;
    public float roundLevel;
    public float progressTime;
    public long seekTime;
    public long offset;
    public boolean changed;
    public ArrayList<Object> tracks = new ArrayList<>();
}
