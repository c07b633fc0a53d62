/*
 * Holds the current brush and brush size; the getter and setter read and store these fields
 * directly.
 */
package paint;

import brush.Brush;

public final class PaintView {
    public Brush currentBrush;
    public float brushSize;

    public Brush getCurrentBrush() { return currentBrush; }

    public void setBrushSize(float size) { brushSize = size; }
}
