package app.ui;

import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A media session: its player, whether it has been released, and the callback that handles the
 * custom commands controllers send.
 */
public final class MediaSessionImpl {

    public boolean released;
    public PlayerWrapper playerWrapper = new PlayerWrapper();
    public MediaSessionCallback sessionCallback;

    public boolean isReleased() {
        return released;
    }

    /**
     * Runs a custom command through the session's callback and gives its future result; a released
     * session refuses it with -100, a session with no callback with -6 (not supported).
     */
    public ListenableFuture<SessionResult> runCommand(ControllerInfo controller, command.SessionCommand command) {
        if (released) {
            return Futures.immediateFuture(new SessionResult(-100));
        }
        if (sessionCallback == null) {
            return Futures.immediateFuture(new SessionResult(-6));
        }
        return sessionCallback.onCustomCommand(this, controller, command);
    }

    public MediaSessionLegacyStub legacySession;
    public mediasession.ControllerCallback callback;
    public mediasession.PlayerState state;
    public androidx.media3.common.Player.Commands availableCommands;

    public mediasession.PlayerState getState() {
        return state;
    }

    public void updateCommands(androidx.media3.common.Player.Commands commands) {
        availableCommands = commands;
    }

    /** A controller asked to play: prepares an idle player, rewinds an ended one, then plays. */
    public void handlePlayRequest(ControllerInfo controller, boolean fromLegacy) {
        Util.handlePlayButtonAction(playerWrapper);
    }
}
