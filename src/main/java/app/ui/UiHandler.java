/*
 * Handler that runs work on the given Looper's thread and carries its owning media session plus a
 * replaceable pending-callback field.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import tasks.PendingCallback;

public final class UiHandler extends Handler {

    public final MediaSessionImpl owner;

    public PendingCallback callbackTarget;

    public UiHandler(MediaSessionImpl sessionCore, Looper looper) {
        super(looper);
        this.owner = sessionCore;
    }
}
