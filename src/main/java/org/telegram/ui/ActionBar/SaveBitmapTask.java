/*
 * Encodes a bitmap as PNG into a file when run, and logs a failure instead of throwing it.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Bitmap;

import org.telegram.messenger.AppLog;

import java.io.File;
import java.io.FileOutputStream;

/** Writes the bitmap to the file as PNG. */
public final class SaveBitmapTask implements Runnable {

    public final File file;
    public final Bitmap bitmap;

    public SaveBitmapTask(File file, Bitmap bitmap) {
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Try-with-resources closes the stream even when compress throws.
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        catch (Exception e) {
            AppLog.logException(e);
        }
    }
}
