package media;

import androidx.media3.common.MediaMetadata;

/** Stand-in for media3's MediaMetadata.EMPTY under a renamed name. */
public final class MediaInfo {
    public static final MediaMetadata EMPTY = MediaMetadata.EMPTY;
}
