package q1;

/**
 * A spring's final position, damping ratio and stiffness.
 */
public final class g_2 {

    public final float finalPosition;
    public float damping = 0.5f;
    public float stiffness = 1500f;

    public g_2(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public void a(float dampingRatio) {
        damping = dampingRatio;
    }

    public void b(float stiffness) {
        this.stiffness = stiffness;
    }
}
