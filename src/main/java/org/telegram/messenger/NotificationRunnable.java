/*
 * Defers a notification to the UI thread. Kind 0 checks, on whatever thread it runs, whether the
 * owner still has pending items and, if so, posts a kind 1 copy to the UI thread. That copy, and
 * any other non-zero kind, posts notification 76 with eventArg.
 */
package org.telegram.messenger;

public final class NotificationRunnable implements Runnable {
    public final Integer eventArg;
    public final org.telegram.messenger.SyncHost owner;
    public final int kind;

    public NotificationRunnable(org.telegram.messenger.SyncHost owner, Integer eventArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.eventArg = eventArg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // With nothing pending, no notification is posted at all.
                if (!owner.pending.isEmpty()) {
                    org.telegram.messenger.AndroidUtilities.runOnUIThread(new org.telegram.messenger.NotificationRunnable(owner, eventArg, 1));
                }
                return;
            default:
                owner.getNotificationCenter().postNotificationName(76, eventArg);
                return;
        }
    }
}
