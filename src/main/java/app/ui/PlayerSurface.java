package app.ui;

import android.view.Surface;

/**
 * The surface a player draws its video on.
 */
public final class PlayerSurface {
    public final Surface surface;

    public PlayerSurface(Surface surface) {
        this.surface = surface;
    }
}
