package editor;

/** One track of an entry. */
public final class MediaEntry {
    public float progress;
    public float scale;
    public float width;
    public long duration;
}
