package vg;

/** A preset of the five track values. */
public final class a_2 {
    public float m, n, o, p, q;
}
