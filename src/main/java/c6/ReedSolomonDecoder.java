package c6;

import com.google.zxing.common.reedsolomon.ReedSolomonException;

/** Kind 29: a Reed-Solomon decoder over a field. */
public final class ReedSolomonDecoder {
    public final int kind;
    private final com.google.zxing.common.reedsolomon.ReedSolomonDecoder decoder;

    public ReedSolomonDecoder(kb.GaloisField field, int kind) {
        this.kind = kind;
        decoder = new com.google.zxing.common.reedsolomon.ReedSolomonDecoder(field.field);
    }

    /** Corrects received in place, with ecCount error-correction codewords at its end; returns the errors corrected. */
    public int decode(int[] received, int ecCount) throws kb.ReedSolomonException {
        try {
            return decoder.decodeWithECCount(received, ecCount);
        }
        catch (ReedSolomonException e) {
            throw new kb.ReedSolomonException(e.getMessage());
        }
    }
}
