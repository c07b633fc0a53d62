package media;

/**
 * Playback settings pushed to the player.
 */
public final class PlaybackConfig {
}
