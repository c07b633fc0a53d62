package org.telegram.messenger;

import java.io.File;

/** One file found by a scan, with its size. */
public final class FileEntry {

    public final File file;
    public final long size;

    public FileEntry(File file) {
        this.file = file;
        this.size = file.length();
    }
}
