package c6;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

/** Kind 29: a Reed-Solomon decoder over a field. */
public final class i_2 {
    public final int kind;
    private final ReedSolomonDecoder decoder;

    public i_2(kb.a_2 field, int kind) {
        this.kind = kind;
        decoder = new ReedSolomonDecoder(field.field);
    }

    /** Corrects received in place, with ecCount error-correction codewords at its end; returns the errors corrected. */
    public int w(int[] received, int ecCount) throws kb.c_2 {
        try {
            return decoder.decodeWithECCount(received, ecCount);
        }
        catch (ReedSolomonException e) {
            throw new kb.c_2(e.getMessage());
        }
    }
}
