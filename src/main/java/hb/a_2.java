package hb;

/** A symbol's error correction failed; c is the shared instance used when hb.h.a is false. */
public final class a_2 extends Exception {
    public static final a_2 c = new a_2();
}
