/*
 * Wraps a playlist's Uri in a holder that cannot be reassigned.
 */
package playlist;

import android.net.Uri;

/**
 * A playlist's address.
 */
public final class PlaylistUrl {

    public final Uri uri;

    public PlaylistUrl(Uri uri) {
        this.uri = uri;
    }
}
