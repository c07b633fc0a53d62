package camera;

import android.graphics.Bitmap;

/**
 * Stand-in for the device camera, which can't be had here: an opened preview gets the pictures a
 * caller (a test, or a run) hands to deliver, as the camera would hand its frames.
 */
public final class CameraPreview {

    /** Takes the camera's frames. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static FrameListener open;

    public static synchronized void open(FrameListener listener) {
        open = listener;
    }

    public static synchronized void close(FrameListener listener) {
        if (open == listener) {
            open = null;
        }
    }

    /** Hands one frame to the open preview; false when none is open. */
    public static boolean deliver(Bitmap frame) {
        FrameListener listener;
        synchronized (CameraPreview.class) {
            listener = open;
        }
        if (listener != null) {
            listener.onFrame(frame);
        }
        return listener != null;
    }
}
