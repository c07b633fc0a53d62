package kb;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field for Reed-Solomon codes; QR_CODE_FIELD_256 is QR's GF(256). */
public final class GaloisField {
    public static final GaloisField QR_CODE_FIELD_256 = new GaloisField(GenericGF.QR_CODE_FIELD_256);

    public final GenericGF field;

    public GaloisField(GenericGF field) {
        this.field = field;
    }
}
