package vg;

/** The five track values; applyPreset copies a preset into them. */
public final class Track {
    public float m, n, o, p, q;

    public void applyPreset(TrackPreset preset) {
        m = preset.m;
        n = preset.n;
        o = preset.o;
        p = preset.p;
        q = preset.q;
    }
}
