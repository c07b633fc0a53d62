package vg;

/** The five track values; i applies a preset. */
public final class b_2 {
    public float m, n, o, p, q;

    public void i(TrackPreset preset) {
        m = preset.m;
        n = preset.n;
        o = preset.o;
        p = preset.p;
        q = preset.q;
    }
}
