package qrcode;

import android.graphics.Bitmap;

/**
 * Renders an animation's first frame as a size by size icon, off the UI thread.
 */
public final class LottieIconLoader {

    public final int size;
    public final Callback callback;
    public volatile boolean finished;
    public volatile boolean cancelled;

    public LottieIconLoader(int size, Callback callback) {
        this.size = size;
        this.callback = callback;
    }

    public interface Callback {
        void onBitmapReady(Bitmap bitmap);
    }
}
