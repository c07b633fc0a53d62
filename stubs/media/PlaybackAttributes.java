package media;

import androidx.media3.common.AudioAttributes;

/** Stand-in for media3's AudioAttributes under a renamed name: DEFAULT is the library's default. */
public final class PlaybackAttributes {
    public static final AudioAttributes DEFAULT = AudioAttributes.DEFAULT;
}
