package playlist;

import tracker.PlaylistTracker;

/**
 * Loads playlists; its tracker keeps one bundle per playlist URI.
 */
public final class PlaylistLoader {

    public final PlaylistTracker tracker = new PlaylistTracker();
}
