package app.ui;

/**
 * The session's player.
 */
public final class PlayerWrapper {

    public media.PlaybackConfig config;

    public void applyConfig(media.PlaybackConfig config) {
        this.config = config;
    }
}
