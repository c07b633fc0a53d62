package kb;

import com.google.zxing.common.reedsolomon.GenericGF;

/** A Galois field for Reed-Solomon codes; h is QR's GF(256). */
public final class a_2 {
    public static final a_2 h = new a_2(GenericGF.QR_CODE_FIELD_256);

    public final GenericGF field;

    public a_2(GenericGF field) {
        this.field = field;
    }
}
