/*
 * Run on a posted thread, it sets the call background's blurred bitmap and invalidates the
 * background so the next draw uses it.
 */
package org.telegram.ui.Components;

import android.graphics.Bitmap;

import org.telegram.ui.Components.voip.VoipBackground;

/**
 * Shows a blurred frame as the call background.
 */
public final class BitmapRunnable implements Runnable {

    public final int kind;
    public final VoipBackground background;
    public final Bitmap bitmap;

    public BitmapRunnable(int kind, VoipBackground background, Bitmap bitmap) {
        this.kind = kind;
        this.background = background;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Assigned before invalidate so the redraw already sees the new bitmap.
        background.blurred = bitmap;
        background.invalidate();
    }
}
