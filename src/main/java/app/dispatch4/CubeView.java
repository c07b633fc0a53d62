package app.dispatch4;

import android.animation.ValueAnimator;
import android.content.Context;
import android.opengl.Matrix;
import android.view.View;

/**
 * A cube turned by flings. rotationMatrix is its orientation; each frame the six faces are put in
 * faceOrder from back to front by the depth of their turned normals.
 */
public class CubeView extends View {
    public final float[] rotationMatrix = new float[16];
    public final float[][] faceNormals = {{1, 0, 0, 0}, {-1, 0, 0, 0}, {0, 1, 0, 0}, {0, -1, 0, 0}, {0, 0, 1, 0}, {0, 0, -1, 0}};
    public final float[] faceDepths = new float[6];
    public final Integer[] faceOrder = {0, 1, 2, 3, 4, 5};
    public final float[] projected = new float[4];
    public final Runnable frameRunnable = new ActionRunnable(this, 5);
    public CubeInertia inertia;
    public ValueAnimator snapAnimator;
    /** Degrees per frame around the y (X) and x (Y) axes. */
    public float velocityX;
    public float velocityY;

    public CubeView(Context context) {
        super(context);
        Matrix.setIdentityM(rotationMatrix, 0);
    }

    /** Turns by one frame of velocity, which then decays by 5%. */
    public void applyVelocity() {
        float[] turn = new float[16];
        axisRotation(0, 1, velocityX, turn);
        multiply(turn, rotationMatrix, rotationMatrix);
        axisRotation(1, 0, velocityY, turn);
        multiply(turn, rotationMatrix, rotationMatrix);
        velocityX *= 0.95f;
        velocityY *= 0.95f;
    }

    /** out = rotation by angle degrees around the axis (x, y, 0). */
    public static void axisRotation(float x, float y, float angle, float[] out) {
        Matrix.setRotateM(out, 0, angle, x, y, 0);
    }

    /** out = a * b; out may be a or b. */
    public static void multiply(float[] a, float[] b, float[] out) {
        float[] result = new float[16];
        Matrix.multiplyMM(result, 0, a, 0, b, 0);
        System.arraycopy(result, 0, out, 0, 16);
    }

    public static void normalize(float[] v) {
        float length = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        if (length > 0) {
            v[0] /= length;
            v[1] /= length;
            v[2] /= length;
        }
    }

    public static void cross(float[] a, float[] b, float[] out) {
        float x = a[1] * b[2] - a[2] * b[1];
        float y = a[2] * b[0] - a[0] * b[2];
        float z = a[0] * b[1] - a[1] * b[0];
        out[0] = x;
        out[1] = y;
        out[2] = z;
    }
}
