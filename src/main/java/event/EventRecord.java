/*
 * Holds one event message as a metadata entry. getBytes returns the body array itself rather than
 * a copy. getPayload gives no format, and process adds nothing to the metadata builder.
 */
package event;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

import media.MetadataEntry;

/**
 * One event message: two header strings, two unsigned values and its body bytes.
 */
public final class EventRecord implements MetadataEntry {

    public final String tag;
    public final String data;
    public final long offset;
    public final long length;
    /**
     * The constructor keeps the caller's array, so later writes to it show through getBytes.
     */
    public final byte[] body;

    public EventRecord(String tag, String data, long offset, long length, byte[] body) {
        this.tag = tag;
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.body = body;
    }

    @Override
    public byte[] getBytes() { return body; }

    @Override
    public Format getPayload() { return null; }

    @Override
    public void process(MediaMetadata.Builder metadataOutput) {}
}
