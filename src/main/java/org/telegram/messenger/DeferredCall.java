/*
 * Packs a target object and four int arguments into a Runnable so a call can be queued and run
 * later. run() casts the target according to kind and passes the four ints on unchanged and in
 * order.
 */
package org.telegram.messenger;

import org.telegram.ui.LayoutHelper;
import org.webrtc.TextureViewRenderer;

public final class DeferredCall implements Runnable {
    // selects which target type and call run() uses
    public final int kind;
    public final Object target;
    public final int arg1;
    public final int arg2;
    public final int arg3;
    public final int arg4;

    public DeferredCall(Object target, int arg1, int arg2, int arg3, int arg4, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 takes the renderer path, so the target's type must match kind
        // or the cast throws ClassCastException when run.
        switch (this.kind) {
            case 0:
                MessagesStorage messagesStorage = (MessagesStorage) this.target;
                messagesStorage.processValues(this.arg1, this.arg2, this.arg3, this.arg4);
                return;
            case 1:
                LayoutHelper layoutHelper = (LayoutHelper) this.target;
                // This is a static call: the target goes in as the first argument, not as the
                // receiver.
                LayoutHelper.applyValues(layoutHelper, this.arg1, this.arg2, this.arg3, this.arg4);
                return;
            default:
                TextureViewRenderer textureViewRenderer = (TextureViewRenderer) this.target;
                TextureViewRenderer.setFrameGeometry(textureViewRenderer, this.arg1, this.arg2, this.arg3, this.arg4);
                return;
        }
    }
}
