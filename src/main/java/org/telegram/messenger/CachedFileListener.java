package org.telegram.messenger;

import java.io.File;

/** Receives a cached file handed over for its id. */
public interface CachedFileListener {
    void onFileCached(long id, File file);
}
