package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.dispatch.ShapeRect;

import java.nio.ByteBuffer;

/**
 * A drawing's animation state: the drawing (the bitmap its strokes are painted on), its bounds, the
 * owner it draws for and its last snapshot.
 */
public final class AnimatorState {

    public static final class Owner {
        public Object state;
    }

    public static final class Frame {
        public Object buffer;
    }

    public Bitmap drawing;
    public final RectF bounds = new RectF();
    public final Owner owner = new Owner();
    public boolean capturing;
    public ShapeRect snapshot;

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Draws the drawing within area into a new buffer of its pixels (an ARGB_8888 bitmap's, 4
     * bytes a pixel, row by row); an empty area gives an empty buffer. The drawing is taken whole:
     * the flags ask for nothing else here.
     */
    public Frame render(RectF area, boolean full, boolean scaled, boolean blurred) {
        Frame frame = new Frame();
        int width = Math.max(0, (int) area.width());
        int height = Math.max(0, (int) area.height());
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        if (width > 0 && height > 0) {
            Bitmap pixels = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            if (drawing != null) {
                new Canvas(pixels).drawBitmap(drawing, -area.left, -area.top, null);
            }
            pixels.copyPixelsToBuffer(buffer);
            pixels.recycle();
            buffer.rewind();
        }
        frame.buffer = buffer;
        return frame;
    }

    public void refresh(boolean capturing) {
        this.capturing = capturing;
    }
}
