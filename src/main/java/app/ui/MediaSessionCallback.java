package app.ui;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * What the app does with a controller's custom command: its future result (0 success).
 */
public interface MediaSessionCallback {
    ListenableFuture<SessionResult> onCustomCommand(MediaSessionImpl session, ControllerInfo controller, command.SessionCommand command);
}
