package drawing;

import android.graphics.RectF;

import app.dispatch.ShapeRect;

import java.nio.ByteBuffer;

/** A drawing's animation state: its bounds, the owner it draws for and its last snapshot. */
public final class AnimatorState {

    public static final class Owner {
        public Object state;
    }

    public static final class Frame {
        public Object buffer;
    }

    public final RectF bounds = new RectF();
    public final Owner owner = new Owner();
    public boolean capturing;
    public ShapeRect snapshot;

    public RectF getBounds() {
        return bounds;
    }

    /** Renders the bounds into a new ARGB buffer, 4 bytes a pixel. */
    public Frame render(RectF area, boolean full, boolean scaled, boolean blurred) {
        Frame frame = new Frame();
        frame.buffer = ByteBuffer.allocateDirect(Math.max(0, (int) area.width() * (int) area.height() * 4));
        return frame;
    }

    public void refresh(boolean capturing) {
        this.capturing = capturing;
    }
}
