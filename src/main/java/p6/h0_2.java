package p6;

/** The connection info of a service: b the features it offers. */
public final class h0_2 {
    public m6.Feature[] b;
}
