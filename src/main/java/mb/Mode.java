package mb;

/** A QR segment mode; decoding goes by ordinal, so the order must stay. */
public enum Mode {
    TERMINATOR, NUMERIC, ALPHANUMERIC, STRUCTURED_APPEND, BYTE, ECI, KANJI, FNC1_FIRST_POSITION, FNC1_SECOND_POSITION, HANZI;

    /** The bits of a segment's character count in version (versions 1-9, 10-26, 27-40). */
    public int characterCountBits(QrVersion version) {
        int range = version.number <= 9 ? 0 : version.number <= 26 ? 1 : 2;
        switch (this) {
            case NUMERIC:
                return new int[]{10, 12, 14}[range];
            case ALPHANUMERIC:
                return new int[]{9, 11, 13}[range];
            case BYTE:
                return new int[]{8, 16, 16}[range];
            case KANJI:
            case HANZI:
                return new int[]{8, 10, 12}[range];
            default:
                return 0;
        }
    }
}
