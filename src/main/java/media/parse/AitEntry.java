/*
 * Immutable record of one parsed application: its control code and the URL joined from a base and
 * a path. The metadata methods contribute nothing, returning null or leaving the builder
 * untouched; only toString shows the values.
 */
package media.parse;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

import media.MetadataEntry;

public final class AitEntry implements MetadataEntry {

    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public byte[] getBytes() { return null; }

    @Override
    public Format getPayload() { return null; }

    @Override
    public void process(MediaMetadata.Builder metadataOutput) {}

    @Override
    public String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }
}
