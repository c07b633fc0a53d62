package vg;

/** A preset of the five track values. */
public final class TrackPreset {
    public float m, n, o, p, q;
}
