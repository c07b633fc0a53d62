package util;

import java.nio.charset.StandardCharsets;

/**
 * Reads data[position..limit) front to back; a read past limit throws IndexOutOfBoundsException.
 */
public final class ByteReader {

    public final byte[] data;
    public int position;
    public final int limit;

    public ByteReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    /** A UTF-8 string up to the next zero byte (or limit), which is consumed; null when nothing is left. */
    public String readString() {
        if (position >= limit) return null;
        int end = position;
        while (end < limit && data[end] != 0) end++;
        String s = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return s;
    }

    /** Four bytes, big-endian, as an unsigned value. */
    public long readUnsigned() {
        if (position + 4 > limit) throw new IndexOutOfBoundsException("byte " + (position + 4) + " past limit " + limit);
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << 8) | (data[position++] & 0xFF);
        }
        return value;
    }
}
