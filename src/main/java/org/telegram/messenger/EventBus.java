package org.telegram.messenger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** File helpers of the send path. */
public final class EventBus {

    /** Copies from to to, making to's folder; false when the copy failed. */
    public static boolean copyFile(File from, File to) {
        to.getParentFile().mkdirs();
        try (FileInputStream in = new FileInputStream(from); FileOutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            AppLog.logException(e);
            return false;
        }
    }
}
