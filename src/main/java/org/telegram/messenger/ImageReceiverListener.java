package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/** Gets an ImageReceiver's events: image set, drawable set, image ready. */
public interface ImageReceiverListener {
    void onImageSet(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache);

    void onDrawableSet(int what, Drawable drawable);

    void onImageReady(ImageReceiver imageReceiver);
}
