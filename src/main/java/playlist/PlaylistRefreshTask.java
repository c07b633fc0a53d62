package playlist;

import org.telegram.ui.Components.ValueRef;

/**
 * Refreshes the playlists of the loader held in loaderRef.
 */
public final class PlaylistRefreshTask {

    public final ValueRef loaderRef = new ValueRef();
}
