/*
 * A Runnable that plays the stored file again through the viewer held by its owner wrapper.
 */
package org.telegram.ui;

import java.io.File;

/** Kind 18: plays the file again in the viewer. */
public final class PreparePlayerTask implements Runnable {
    public final int kind;
    public final app.wrappers.TaggedCallbackWrapper owner;
    public final File file;

    public PreparePlayerTask(int kind, app.wrappers.TaggedCallbackWrapper owner, File file) {
        this.kind = kind;
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        // The cast expects owner.secondary to hold a SecretMediaViewer; any other type throws
        // ClassCastException.
        SecretMediaViewer viewer = (SecretMediaViewer) owner.secondary;
        viewer.preparePlayer(file);
    }
}
