/*
 * Writes and reads little-endian TL data in one ByteBuffer, whose position serves as the write
 * cursor for writers and the read cursor for readers. Every write first calls ensure, which may
 * replace the buffer with a larger copy. Every read first calls missing, which either throws or
 * makes the read return 0, false or null without moving the position. Byte arrays and strings
 * share one framing: a length prefix and zero padding to a multiple of 4, which writeByteArray and
 * readByteArray mirror.
 */
package org.telegram.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * A little-endian TL stream over a growable byte buffer: what is written can be read back in the
 * same order. Reads past the end throw when asked to, else give zero values.
 */
public abstract class AbstractSerializedData {

    private static final int BOOL_TRUE = 0x997275b5;
    private static final int BOOL_FALSE = 0xbc799737;

    /**
     * ensure can replace this buffer, so a reference to it taken before a write may no longer be
     * the live buffer.
     */
    public ByteBuffer buffer;

    protected AbstractSerializedData(ByteBuffer buffer) {
        // Every multi-byte put and get below depends on this order, including the three-byte
        // length that readByteArray assembles by hand.
        this.buffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    private void ensure(int count) {
        if (buffer.remaining() < count) {
            // Example: capacity 32, position 30, writeInt64 gives max(64, 38) = 64 bytes.
            ByteBuffer grown = ByteBuffer.allocate(Math.max(buffer.capacity() * 2, buffer.position() + count)).order(ByteOrder.LITTLE_ENDIAN);
            // flip limits the copy to the bytes written so far, and grown keeps the same position.
            buffer.flip();
            grown.put(buffer);
            buffer = grown;
        }
    }

    /**
     * Returns true only when exception is false; the position is not moved, so the caller returns
     * its zero value.
     */
    private boolean missing(int count, boolean exception) {
        if (buffer.remaining() >= count) {
            return false;
        }
        if (exception) {
            throw new RuntimeException("read past the end of the data");
        }
        return true;
    }

    public void writeInt32(int value) {
        ensure(4);
        buffer.putInt(value);
    }

    public void writeInt64(long value) {
        ensure(8);
        buffer.putLong(value);
    }

    public void writeBool(boolean value) {
        writeInt32(value ? BOOL_TRUE : BOOL_FALSE);
    }

    public void writeDouble(double value) {
        ensure(8);
        buffer.putDouble(value);
    }

    public void writeBytes(byte[] data) {
        writeBytes(data, 0, data.length);
    }

    public void writeBytes(byte[] data, int offset, int count) {
        ensure(count);
        buffer.put(data, offset, count);
    }

    /** TL bytes: a length prefix (one byte, or 254 and three bytes), the data, zero padding to 4. */
    public void writeByteArray(byte[] data) {
        int length = data.length;
        int prefix;
        if (length <= 253) {
            ensure(1);
            buffer.put((byte) length);
            prefix = 1;
        } else {
            ensure(4);
            // Little-endian, so the first byte is 254 and the next three hold the length low byte
            // first; 300 gives 254, 44, 1, 0.
            buffer.putInt((length << 8) | 254);
            prefix = 4;
        }
        writeBytes(data);
        // Pads prefix plus data to a multiple of 4: length 5 gives 6 bytes and 2 padding, length
        // 300 gives 304 and none.
        int padding = (4 - (prefix + length) % 4) % 4;
        ensure(padding);
        for (int i = 0; i < padding; i++) {
            buffer.put((byte) 0);
        }
    }

    public void writeString(String value) {
        writeByteArray(value.getBytes(StandardCharsets.UTF_8));
    }

    public int readInt32(boolean exception) {
        return missing(4, exception) ? 0 : buffer.getInt();
    }

    public long readInt64(boolean exception) {
        return missing(8, exception) ? 0 : buffer.getLong();
    }

    public double readDouble(boolean exception) {
        return missing(8, exception) ? 0 : buffer.getDouble();
    }

    public boolean readBool(boolean exception) {
        int value = readInt32(exception);
        if (value == BOOL_TRUE) {
            return true;
        }
        // Without exception, any value other than BOOL_TRUE reads as false.
        if (value != BOOL_FALSE && exception) {
            throw new RuntimeException("not a bool: " + value);
        }
        return false;
    }

    public byte[] readData(int count, boolean exception) {
        if (missing(count, exception)) {
            return null;
        }
        byte[] data = new byte[count];
        buffer.get(data);
        return data;
    }

    public byte[] readByteArray(boolean exception) {
        if (missing(1, exception)) {
            return null;
        }
        int first = buffer.get() & 0xff;
        int prefix = 1;
        int length = first;
        if (first == 254) {
            if (missing(3, exception)) {
                return null;
            }
            length = (buffer.get() & 0xff) | (buffer.get() & 0xff) << 8 | (buffer.get() & 0xff) << 16;
            prefix = 4;
        }
        byte[] data = readData(length, exception);
        int padding = (4 - (prefix + length) % 4) % 4;
        // The padding is skipped only when the data was read and the padding is present; otherwise
        // the position stays just after the data.
        if (data != null && !missing(padding, exception)) {
            buffer.position(buffer.position() + padding);
        }
        return data;
    }

    public String readString(boolean exception) {
        byte[] data = readByteArray(exception);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        // Copies from the start of the backing array up to the current position.
        byte[] data = new byte[buffer.position()];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), data, 0, data.length);
        return data;
    }

    public int length() {
        return buffer.position();
    }

    public int remaining() {
        return buffer.remaining();
    }
}
