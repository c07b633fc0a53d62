package org.telegram.ui;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationObserver;
import org.telegram.messenger.ObserverAdapter;

/** A follow-up task; kind 12 runs after an ObserverAdapter (kind 1) has closed its dialog. */
public final class ReplyTask implements Runnable {
    public final ObserverAdapter target;
    public final int kind;

    public ReplyTask(ObserverAdapter target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 12: hands event 274 on to the screen that showed the dialog, now that it is closed. */
    @Override
    public void run() {
        if (kind == 12) {
            ((NotificationObserver) target.observerRef).didReceivedNotification(274, NotificationCenter.GLOBAL);
        }
    }
}
