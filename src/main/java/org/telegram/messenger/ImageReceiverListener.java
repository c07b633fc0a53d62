package org.telegram.messenger;

import android.graphics.drawable.Drawable;

/** Callbacks of one role. */
public interface ImageReceiverListener {
    void onImageSet(ImageReceiver directly, boolean key, boolean create, boolean storageIndex);
    void onDrawableSet(int type, Drawable fileType);
    void onImageReady(ImageReceiver arg1);
}
