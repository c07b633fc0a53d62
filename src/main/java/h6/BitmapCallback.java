/*
 * Receives a loaded bitmap through a single callback.
 */
package h6;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
