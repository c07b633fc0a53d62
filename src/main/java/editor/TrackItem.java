package editor;

/** One item on the track view. */
public final class TrackItem {
    public final int id;
    public final HighlightState highlight = new HighlightState();

    public TrackItem(int id) {
        this.id = id;
    }
}
