package video;

import android.view.View;

/** A player with the surface it draws into and the overlay shown until its first frame. */
public final class PlayerHolder {
    public VideoPlayer player;
    public VideoSurface surface;
    public View overlay;

    public void stopPlayback() {
        player.stop();
    }
}
