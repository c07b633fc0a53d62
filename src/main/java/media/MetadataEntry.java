/*
 * Contract for a decoded metadata item: its raw bytes, a Format, and copying itself into
 * MediaMetadata.
 */
package media;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

/**
 * One decoded metadata item.
 */
public interface MetadataEntry {

    byte[] getBytes();

    Format getPayload();

    void process(MediaMetadata.Builder metadataOutput);
}
