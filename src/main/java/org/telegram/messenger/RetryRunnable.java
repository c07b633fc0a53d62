/*
 * Two-step retry action. Mode 0 enqueues removal of the single messageId from dialogId and passes
 * a mode 1 copy as the follow-up. Mode 1, or any other mode, asks the owner to schedule another
 * retry with retryCount increased by one.
 */
package org.telegram.messenger;

import java.util.Collections;

public final class RetryRunnable implements Runnable {
    public final int mode;
    public final MessageSyncManager owner;
    public final long dialogId;
    public final long messageId;
    public final int retryCount;

    public RetryRunnable(MessageSyncManager messageSyncManager, long dialogId, long messageId, int retryCount, int mode) {
        this.mode = mode;
        this.owner = messageSyncManager;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.retryCount = retryCount;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The follow-up carries the same dialog, message and count. The increment happens
                // only when it runs in mode 1.
                this.owner.enqueue(new ListRemovalOperation(this.dialogId, Collections.singletonList(this.messageId)), new RetryRunnable(this.owner, this.dialogId, this.messageId, this.retryCount, 1));
                break;
            default:
                this.owner.scheduleRetry(this.dialogId, this.retryCount + 1, this.messageId);
                break;
        }
    }
}
