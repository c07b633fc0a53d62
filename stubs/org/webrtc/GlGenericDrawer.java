package org.webrtc;

import android.graphics.Bitmap;

/**
 * Stand-in for WebRTC's GL drawer, here only its frame callback: it hands a captured frame as a
 * bitmap with its rotation.
 */
public class GlGenericDrawer {

    public interface TextureCallback {
        void run(Bitmap bitmap, int rotation);
    }
}
