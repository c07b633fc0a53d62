/*
 * A Runnable that passes its id and file to the listener when run, on whichever thread it is
 * posted to.
 */
package org.telegram.messenger;

import java.io.File;

/** Kind 0 hands a cached file to its listener. */
public final class CachedFileTask implements Runnable {
    public final Object config;
    public final long id;
    public final CachedFileListener listener;
    public final File file;
    public final int kind;

    public CachedFileTask(Object config, long id, CachedFileListener listener, File file, int kind) {
        this.config = config;
        this.id = id;
        this.listener = listener;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs once per execution, so posting the same task twice delivers the file twice.
        listener.onFileCached(id, file);
    }
}
