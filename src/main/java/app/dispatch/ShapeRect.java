package app.dispatch;

import android.graphics.RectF;

/**
 * A typed piece of data with its bounds: a shape snapshot, a pixel snapshot or a web message.
 */
public final class ShapeRect {

    public final Object data;
    public final int type;
    public final RectF rect;

    public ShapeRect(Object data, int type, RectF rect) {
        this.data = data;
        this.type = type;
        this.rect = rect;
    }

    /** Throws IllegalStateException unless this is of the given type. */
    public void requireType(int expected) {
        if (type != expected) {
            throw new IllegalStateException("type " + type + ", expected " + expected);
        }
    }
}
