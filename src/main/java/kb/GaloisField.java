package kb;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field for Reed-Solomon codes; h is QR's GF(256). */
public final class GaloisField {
    public static final GaloisField h = new GaloisField(GenericGF.QR_CODE_FIELD_256);

    public final GenericGF field;

    public GaloisField(GenericGF field) {
        this.field = field;
    }
}
