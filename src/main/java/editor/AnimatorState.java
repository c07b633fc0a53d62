package editor;

import android.graphics.RectF;

import java.util.ArrayList;

import app.dispatch.ShapeRect;
import app.editor.MultiAdapter;

/**
 * A shape animation in the editor: the shape, the value it animates to, and the snapshots applied
 * to the canvas.
 */
public final class AnimatorState {

    public interface ColorSource {
        int getCurrentColor();
    }

    public ShapePath shape;
    public Object pending;
    public ColorSource colorSource;
    public float baseValue;
    public float value;
    public RectF rect = new RectF();
    public float progress;
    public MultiAdapter adapter;
    public final ArrayList<ShapeRect> applied = new ArrayList<>();

    public void animateTo(float target, boolean animated, boolean notify) {
        value = target;
    }

    /** A snapshot of the shape at value {@code base} in {@code color} over {@code bounds}. */
    public ShapeRect createShape(float base, int color, RectF bounds) {
        return new ShapeRect(base, color, bounds);
    }

    public void resetState() {
        applied.clear();
    }

    public void applyShape(ShapeRect snapshot, boolean animated) {
        applied.add(snapshot);
    }

    /** A snapshot of the shape in {@code color} over {@code bounds}, or over its own bounds. */
    public ShapeRect computeRect(ShapePath path, int color, RectF bounds) {
        return new ShapeRect(value, color, bounds != null ? bounds : path.bounds);
    }
}
