/*
 * Reads big-endian bit fields from a byte array, with a bit cursor that reads advance and skips or
 * setPosition move freely.
 */
package bits;

/**
 * Reads bits most significant first from data[0..limit); a read past limit throws
 * IndexOutOfBoundsException.
 */
public final class BitReader {

    public final byte[] data;
    public final int limit;
    public int bitPosition;

    public BitReader(int limit, byte[] data) {
        this.limit = limit;
        this.data = data;
    }

    public int readBits(int count) {
        // limit * 8 is the number of readable bits; with limit 2, a read may end at bit 16 at
        // most.
        if (bitPosition + count > limit * 8) throw new IndexOutOfBoundsException("bit " + (bitPosition + count) + " past limit " + limit);
        int value = 0;
        for (int i = 0; i < count; i++) {
            // bitPosition >> 3 picks the byte and 7 - (bitPosition & 7) the bit from its top;
            // position 10 reads byte 1 shifted right by 5.
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    /**
     * Skips check no bound; a later read past limit throws.
     */
    public void skipBits(int count) {
        bitPosition += count;
    }

    public void skipBytes(int count) {
        bitPosition += count * 8;
    }

    /** The byte holding the next bit. */
    public int getBytePosition() {
        return bitPosition >> 3;
    }

    /**
     * Fills dst[0..count) through readBits(8), so bytes need not start on a byte boundary.
     */
    public void readBytes(int count, byte[] dst) {
        for (int i = 0; i < count; i++) {
            dst[i] = (byte) readBits(8);
        }
    }

    public void setPosition(int bits) {
        bitPosition = bits;
    }
}
