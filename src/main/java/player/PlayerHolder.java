package player;

/**
 * Holds the player whose output a task changes.
 */
public final class PlayerHolder {

    public final PlayerEngine player;

    public PlayerHolder(PlayerEngine player) {
        this.player = player;
    }
}
