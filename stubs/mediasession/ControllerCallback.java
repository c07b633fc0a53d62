package mediasession;

import androidx.media3.common.Player;

import app.ui.MediaSessionImpl;
import app.ui.PlayerWrapper;

/** Stand-in for media3 session's player listener: listens to a session's player. */
public final class ControllerCallback implements Player.Listener {
    public final MediaSessionImpl session;
    public final PlayerWrapper player;

    public ControllerCallback(MediaSessionImpl session, PlayerWrapper player) {
        this.session = session;
        this.player = player;
    }
}
