/*
 * Mutable spring settings that SpringAnimation.start reads. The final position is fixed at
 * construction; the damping ratio defaults to 0.5 and the stiffness to 1500.
 */
package q1;

/**
 * A spring's final position, damping ratio and stiffness.
 */
public final class SpringForce {

    public final float finalPosition;
    public float damping = 0.5f;
    public float stiffness = 1500f;

    public SpringForce(float finalPosition) {
        this.finalPosition = finalPosition;
    }

    public void setDampingRatio(float dampingRatio) {
        damping = dampingRatio;
    }

    public void setStiffness(float stiffness) {
        this.stiffness = stiffness;
    }
}
