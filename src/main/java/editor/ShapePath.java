package editor;

import android.graphics.RectF;

/**
 * A drawn shape and the rect it fills.
 */
public final class ShapePath {

    public RectF bounds = new RectF();

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }
}
