package app.ui;

/**
 * An action on the session's player for a controller.
 */
public interface PlayerAction {
    void onResult(PlayerWrapper player, ControllerInfo controller);
}
