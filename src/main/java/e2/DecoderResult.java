package e2;

import java.util.List;

/** A decoded symbol: its data bytes, text, byte segments, EC level, structured-append fields, symbology and the errors corrected. */
public final class DecoderResult {
    public final byte[] bytes;
    public final String text;
    public final List byteSegments;
    public final String ecLevel;
    public final int sequenceNumber;
    public final int parity;
    public final int symbology;
    public int errorsCorrected;

    public DecoderResult(byte[] bytes, String text, List byteSegments, String ecLevel, int sequenceNumber, int parity, int symbology) {
        this.bytes = bytes;
        this.text = text;
        this.byteSegments = byteSegments;
        this.ecLevel = ecLevel;
        this.sequenceNumber = sequenceNumber;
        this.parity = parity;
        this.symbology = symbology;
    }
}
