package app.dispatch4;

import java.util.List;

/**
 * A cube fling run as a list of steps. stepCount is the number of steps begun; the newest one
 * drives each frame until framesLeft runs out, and the fling stops after the last.
 */
public final class CubeInertia {
    public final CubeView cube;
    public final List<InertiaStep> steps;
    public final float[] fromMatrix;
    public final float[] toMatrix;
    public final float angleX;
    public final float angleY;
    public boolean freeSpin;
    public boolean stopped;
    public int stepCount;
    public int framesLeft;
    public int totalFrames;

    public CubeInertia(CubeView cube, List<InertiaStep> steps, float[] toMatrix, float angleX, float angleY) {
        this.cube = cube;
        this.steps = steps;
        this.fromMatrix = cube.rotationMatrix.clone();
        this.toMatrix = toMatrix;
        this.angleX = angleX;
        this.angleY = angleY;
        nextStep();
    }

    public void nextStep() {
        if (stepCount < steps.size()) {
            framesLeft = totalFrames = steps.get(stepCount++).frames;
        } else {
            stopped = true;
        }
    }
}
