package media;

import androidx.media3.common.Tracks;

/** Stand-in for media3's Tracks.EMPTY under a renamed name. */
public final class MediaDefaults {
    public static final Tracks EMPTY = Tracks.EMPTY;
}
