package org.telegram.utils.twidget;

import android.os.Handler;

/**
 * One widget's state on the app side: what its engine last recorded, its selectable text, and
 * whether the engine is gone.
 */
public final class SandboxSession {
    public final Handler handler;
    public volatile byte[] program;
    public volatile byte[] imports;
    public volatile int width;
    public volatile int height;
    public volatile ParsedTextLayouts text;
    public volatile boolean engineLost;

    public SandboxSession(Handler handler) {
        this.handler = handler;
    }
}
