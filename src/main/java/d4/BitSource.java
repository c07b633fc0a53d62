package d4;

/** Reads bits, most significant first, from bytes. */
public final class BitSource {
    private final byte[] bytes;
    private int bitOffset;

    public BitSource(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The number of bits left. */
    public int available() {
        return 8 * bytes.length - bitOffset;
    }

    /** Reads count bits (1..32) as an int. */
    public int readBits(int count) {
        if (count < 1 || count > 32 || count > available()) {
            throw new IllegalArgumentException(String.valueOf(count));
        }
        int result = 0;
        for (int i = 0; i < count; i++, bitOffset++) {
            result = (result << 1) | ((bytes[bitOffset >> 3] >> (7 - (bitOffset & 7))) & 1);
        }
        return result;
    }
}
