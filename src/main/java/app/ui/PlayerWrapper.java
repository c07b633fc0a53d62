package app.ui;

/**
 * The session's player.
 */
public final class PlayerWrapper {

    public media.PlaybackConfig config;

    public void applyConfig(media.PlaybackConfig config) {
        this.config = config;
    }
    public androidx.media3.common.TrackSelectionParameters trackSelectionParameters;
    public PlayerSurface playerSurface;
    public androidx.media3.common.Player.Commands availableCommands = androidx.media3.common.Player.Commands.EMPTY;
    public final java.util.ArrayList<androidx.media3.common.MediaItem> mediaItems = new java.util.ArrayList<>();

    public void setTrackSelectionParameters(androidx.media3.common.TrackSelectionParameters parameters) {
        trackSelectionParameters = parameters;
    }

    public void setPlayerSurface(PlayerSurface surface) {
        playerSurface = surface;
    }

    public boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }

    /** The playlist as a timeline, one window per media item. */
    public androidx.media3.common.Timeline getCurrentTimelineWithCommandCheck() {
        com.google.common.collect.ImmutableList.Builder<androidx.media3.common.Timeline.Window> windows = com.google.common.collect.ImmutableList.builder();
        int[] order = new int[mediaItems.size()];
        for (int i = 0; i < mediaItems.size(); i++) {
            androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
            window.set(i, mediaItems.get(i), null, 0, 0, 0, false, false, null, 0, 0, i, i, 0);
            windows.add(window);
            order[i] = i;
        }
        return new androidx.media3.common.Timeline.RemotableTimeline(windows.build(), com.google.common.collect.ImmutableList.of(), order);
    }

    public void removeMediaItem(int index) {
        mediaItems.remove(index);
    }
}
