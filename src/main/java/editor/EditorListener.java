package editor;

/** Hears from the editor preview. */
public interface EditorListener {
    boolean isStopped();

    void onPlaybackEnded();

    void showView();

    void hideView();

    void invalidateView();

    void invalidatePreview();
}
