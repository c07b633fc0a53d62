package mb;

/** A QR error-correction level, in the order of the versions' block tables. */
public enum b_2 {
    L, M, Q, H
}
