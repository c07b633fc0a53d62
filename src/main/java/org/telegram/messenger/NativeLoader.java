package org.telegram.messenger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Loads the app's native MLS library (libmls) that MlsCore's native methods live in.
 */
public final class NativeLoader {

    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        try {
            System.loadLibrary("mls");
        }
        catch (UnsatisfiedLinkError e) {
            // One process may hold the app's classes twice (test sandboxes); each copy of the
            // classes needs its own copy of the library file.
            loadCopy(e);
        }
        loaded = true;
    }

    private static void loadCopy(UnsatisfiedLinkError error) {
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, System.mapLibraryName("mls"));
            if (!file.isFile()) continue;
            try {
                File copy = File.createTempFile("libmls", ".so");
                copy.deleteOnExit();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.getPath());
                return;
            }
            catch (Exception e) {
                error.addSuppressed(e);
            }
        }
        throw error;
    }
}
