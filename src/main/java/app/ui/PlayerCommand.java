package app.ui;

/**
 * A command queued against the session's player.
 */
public interface PlayerCommand {
    void execute(PlayerWrapper player);
}
