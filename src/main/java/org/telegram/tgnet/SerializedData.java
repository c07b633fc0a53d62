package org.telegram.tgnet;

import java.nio.ByteBuffer;

/**
 * A TL stream in memory: empty to write into, or over given bytes to read from.
 */
public final class SerializedData extends AbstractSerializedData {

    public SerializedData() {
        this(32);
    }

    public SerializedData(int size) {
        super(ByteBuffer.allocate(Math.max(size, 4)));
    }

    public SerializedData(byte[] data) {
        super(ByteBuffer.wrap(data));
    }

    public void cleanup() {
        buffer = ByteBuffer.allocate(4);
    }
}
