package app.ui;

/**
 * A media session: its player and whether it has been released.
 */
public final class MediaSessionImpl {

    public boolean released;

    public boolean isReleased() {
        return released;
    }
}
