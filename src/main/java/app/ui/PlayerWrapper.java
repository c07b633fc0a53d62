package app.ui;

import android.os.Bundle;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

/**
 * The session's player: forwards to the wrapped media3 player (none until one is given).
 */
public final class PlayerWrapper extends ForwardingPlayer {

    public media.PlaybackConfig config;
    public final Bundle sessionExtras = new Bundle();

    public PlayerWrapper() {
        super(null);
    }

    public PlayerWrapper(Player player) {
        super(player);
    }

    public void applyConfig(media.PlaybackConfig config) {
        this.config = config;
    }

    public Player.PositionInfo createPositionInfo() {
        return new Player.PositionInfo(null, getCurrentMediaItemIndex(), getCurrentMediaItem(), null, getCurrentPeriodIndex(),
                getCurrentPosition(), getContentPosition(), getCurrentAdGroupIndex(), getCurrentAdIndexInAdGroup());
    }

    /** The session reports the player's own position. */
    public Player.PositionInfo createSessionPositionInfo() {
        return createPositionInfo();
    }

    public Bundle getSessionExtras() {
        return sessionExtras;
    }

    /** Hands the session's surface to the wrapped player; null clears the player's surface. */
    public void setPlayerSurface(PlayerSurface surface) {
        if (surface == null) {
            clearVideoSurface();
        } else {
            setVideoSurface(surface.surface);
        }
    }

    /** The player's timeline, or an empty one while COMMAND_GET_TIMELINE is not available. */
    public androidx.media3.common.Timeline getCurrentTimelineWithCommandCheck() {
        return isCommandAvailable(COMMAND_GET_TIMELINE) ? getCurrentTimeline() : androidx.media3.common.Timeline.EMPTY;
    }
}
