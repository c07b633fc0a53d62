package c3;

import android.view.Surface;

/** A video output's frame state: the surface it draws to, its renderer, and the frames it dropped. */
public final class UpdateTask {
    public Surface outputSurface;
    public final Renderer renderer = new Renderer();
    public boolean firstFrameRendered;
    public k2.FrameCallback frameCallback;
    public int skippedFrames;
    public int droppedFrames;

    public void updateDroppedFrames(int skipped, int dropped) {
        skippedFrames += skipped;
        droppedFrames += dropped;
    }

    /** The renderer's output surface. */
    public static final class Renderer {
        public Surface surface;

        public void setSurface(Surface surface) {
            this.surface = surface;
        }
    }
}
