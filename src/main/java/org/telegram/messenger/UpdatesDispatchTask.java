/*
 * Feeds a TLRPC.Updates to the account's messages controller, then queues a MessageDispatchTask
 * for the message on the UI thread.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public final class UpdatesDispatchTask implements Runnable {

    public final int mode;
    public final AccountController account;
    public final TLRPC.Updates updates;
    public final TLRPC.Message message;
    public final boolean silent;

    public UpdatesDispatchTask(AccountController accountController, TLRPC.Updates updates, TLRPC.Message message, boolean silent, int mode) {
        this.mode = mode;
        this.account = accountController;
        this.updates = updates;
        this.message = message;
        this.silent = silent;
    }

    public final void run() {
        // Both branches run the same processUpdates call and differ only in the mode passed on: 0
        // for mode 0 and 1 for any other value, so mode 2 also sends 1.
        switch (this.mode) {
            case 0:
                // Updates are processed on the thread running this task, before the message task
                // is posted.
                this.account.getMessagesController().processUpdates(this.updates, false);
                AndroidUtilities.runOnUIThread(new MessageDispatchTask(this.account, this.message, this.silent, 0));
                return;
            default:
                this.account.getMessagesController().processUpdates(this.updates, false);
                AndroidUtilities.runOnUIThread(new MessageDispatchTask(this.account, this.message, this.silent, 1));
                return;
        }
    }
}
