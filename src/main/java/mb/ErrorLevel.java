package mb;

/** A QR error-correction level, in the order of the versions' block tables. */
public enum ErrorLevel {
    L, M, Q, H
}
