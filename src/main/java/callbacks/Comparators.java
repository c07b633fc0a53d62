package callbacks;

import java.util.Comparator;

import app.dispatch4.CubeView;

/** Comparators by kind; kind 6 orders cube faces from back (lowest depth) to front. */
public final class Comparators implements Comparator<Integer> {
    public final Object target;
    public final int kind;

    public Comparators(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        float[] depths = ((CubeView) target).faceDepths;
        return Float.compare(depths[a], depths[b]);
    }
}
