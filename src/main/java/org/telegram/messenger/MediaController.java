package org.telegram.messenger;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import qrcode.QrCodeCallback;

/**
 * Media helpers: saving files where the user's other apps see them.
 */
public final class MediaController {

    /** Copies the file into the shared Pictures folder as name off the UI thread, then runs onSaved on it. */
    public static void saveFile(String path, Activity activity, int type, String name, String mime, QrCodeCallback onSaved) {
        Utilities.globalQueue.postRunnable(() -> {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(new File(dir, name))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                AppLog.logException(e);
                return;
            }
            AndroidUtilities.runOnUIThread(onSaved);
        });
    }
}
