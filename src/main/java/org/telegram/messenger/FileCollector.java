/*
 * Walks a directory tree and turns each file into a FileEntry, skipping .nomedia files and any
 * absolute path in a shared ignore set.
 */
package org.telegram.messenger;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public abstract class FileCollector {
    public static final Set ignoredPaths;

    static {
        // A concurrent set, so paths can be added or removed while another thread is collecting.
        ignoredPaths = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * Appends to the caller's list without clearing it. A null directory, or a listing that
     * returns null, adds nothing.
     */
    public static void collectFiles(File dir, ArrayList files) {
        if (dir != null) {
            File[] fileList = dir.listFiles();
            if (fileList != null) {
                for (File f : fileList) {
                    if (f.isDirectory()) {
                        collectFiles(f, files);
                    } else if (!f.getName().equals(".nomedia") && !ignoredPaths.contains(f.getAbsolutePath())) {
                        files.add(new FileEntry(f));
                    }
                }
            }
        }
    }

    /**
     * A null file is ignored, and removing a path that is not in the set changes nothing.
     */
    public static void unignorePath(File f) {
        if (f != null) {
            String path = f.getAbsolutePath();
            if (path != null) {
                ignoredPaths.remove(path);
            }
        }
    }
}
