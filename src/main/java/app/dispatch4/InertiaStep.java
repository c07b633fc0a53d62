package app.dispatch4;

/** One phase of a cube fling, lasting frames frames. */
public final class InertiaStep {

    /** SPIN and COAST spend velocity; SETTLE eases into CubeInertia.toMatrix. */
    public enum Kind { IDLE, SPIN, COAST, SETTLE }

    public final Kind kind;
    public final int frames;

    public InertiaStep(Kind kind, int frames) {
        this.kind = kind;
        this.frames = frames;
    }
}
