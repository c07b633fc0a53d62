package org.telegram.messenger;

import java.util.Collections;
import java.util.List;

public final class RetryRunnable implements Runnable {
    public final int mode;
    public final MessageSyncManager owner;
    public final long dialogId;
    public final long messageId;
    public final int retryCount;

    public RetryRunnable(MessageSyncManager messageSyncManager, long j, long j2, int i, int i2) {
        this.mode = i2;
        this.owner = messageSyncManager;
        this.dialogId = j;
        this.messageId = j2;
        this.retryCount = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 removes this one message. It passes enqueue a mode 1 copy that keeps the same
            // retry count.
            case 0:
                long j = this.messageId;
                List list = Collections.singletonList(Long.valueOf(j));
                ListRemovalOperation listRemovalOperation = new ListRemovalOperation(this.dialogId, list);
                MessageSyncManager messageSyncManager = this.owner;
                messageSyncManager.enqueue(listRemovalOperation, new RetryRunnable(messageSyncManager, this.dialogId, j, this.retryCount, 1));
                break;
            // Mode 1 schedules the next attempt with the count raised by one. Note the argument
            // order: dialog, count, then message.
            default:
                int i = this.retryCount + 1;
                this.owner.scheduleRetry(this.dialogId, i, this.messageId);
                break;
        }
    }
}
