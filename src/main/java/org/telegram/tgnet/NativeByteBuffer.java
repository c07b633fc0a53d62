package org.telegram.tgnet;

import java.nio.ByteBuffer;

/**
 * A TL stream in a buffer that the database layer binds and reads: sized for one object to
 * write, or holding a stored blob to read.
 */
public final class NativeByteBuffer extends AbstractSerializedData {

    public NativeByteBuffer(int size) {
        super(ByteBuffer.allocate(Math.max(size, 4)));
    }

    public NativeByteBuffer(byte[] data) {
        super(ByteBuffer.wrap(data));
    }

    /** Gives the buffer back; it is not read again. */
    public void reuse() {
        buffer = ByteBuffer.allocate(4);
    }
}
