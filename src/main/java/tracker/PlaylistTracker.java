package tracker;

import android.net.Uri;

import java.util.HashMap;

/**
 * The playlists being tracked, by URI.
 */
public final class PlaylistTracker {

    public final HashMap<Uri, PlaylistBundle> bundles = new HashMap<>();
}
