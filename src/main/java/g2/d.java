package g2;

import androidx.media3.common.MediaMetadata;

import l9.y_2;

/** Loads a bitmap for a media item or for raw bytes. */
public interface d {
    y_2 T(MediaMetadata request);

    y_2 I(byte[] data);
}
