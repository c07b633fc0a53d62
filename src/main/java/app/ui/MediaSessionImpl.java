package app.ui;

import android.util.SparseArray;

/**
 * A media session: its player, whether it has been released, the custom commands it ran and the
 * results it sent to controllers by request number.
 */
public final class MediaSessionImpl {

    public boolean released;
    public PlayerWrapper playerWrapper = new PlayerWrapper();
    public final SparseArray<SessionResult> sentResults = new SparseArray<>();
    public command.SessionCommand lastCommand;

    public boolean isReleased() {
        return released;
    }

    /** Runs a custom command; a released session refuses it with -100. */
    public Object runCommand(ControllerInfo controller, command.SessionCommand command) {
        if (released) {
            return new SessionResult(-100);
        }
        lastCommand = command;
        return new SessionResult(0);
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

    public int playRequests;

    /** A controller asked to play; counted here. */
    public void handlePlayRequest(ControllerInfo controller, boolean fromLegacy) {
        playRequests++;
    }
}
