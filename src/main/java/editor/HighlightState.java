package editor;

/** Whether an item is highlighted, and how far the highlight has faded in. */
public final class HighlightState {
    public boolean value;
    public float progress;

    public void set(boolean value, float progress) {
        this.value = value;
        this.progress = progress;
    }
}
