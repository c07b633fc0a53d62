package org.telegram.messenger;

/** A send parked until its secret chat can encrypt. */
public final class WaitingSend {

    public final Runnable action;
    public final long dialogId;
    public boolean started;

    public WaitingSend(Runnable action, long dialogId) {
        this.action = action;
        this.dialogId = dialogId;
    }
}
