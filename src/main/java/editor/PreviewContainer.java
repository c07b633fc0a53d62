package editor;

/** Holds the preview; hasRoundVideo adds the round video frame. */
public final class PreviewContainer {
    public boolean hasRoundVideo;

    public void setHasRoundVideo(boolean hasRoundVideo) {
        this.hasRoundVideo = hasRoundVideo;
    }
}
