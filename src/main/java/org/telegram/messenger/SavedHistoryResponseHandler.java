/*
 * Handles the history answer for one saved dialog on the UI thread. The count goes to the manager,
 * and a reload follows if updateUnreadCount returns true. Then the dialog's waiter list is taken
 * out of historyWaiters and each waiter is answered.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * The answer to a saved dialog's history request: on the UI thread it stores the dialog's
 * message count and answers every waiting callback (true on success).
 */
public final class SavedHistoryResponseHandler implements RequestDelegate {

    public final int kind;
    public final SavedDialogsManager manager;
    public final long dialogId;

    public SavedHistoryResponseHandler(SavedDialogsManager manager, long dialogId, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.dialogId = dialogId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.messages_Messages) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                // A slice carries the total; otherwise every message came back. Example: a slice
                // with count 120 holding 1 message gives 120; a plain list of 3 messages gives 3.
                int count = res instanceof TLRPC.TL_messages_messagesSlice ? res.count : res.messages.size();
                if (manager.updateUnreadCount(count, dialogId, true)) {
                    manager.scheduleReload();
                }
            }
            ArrayList<BooleanCallback> waiters = (ArrayList<BooleanCallback>) manager.historyWaiters.get(dialogId);
            // Removed before the callbacks run, so no waiter in this list is answered twice by a
            // later response.
            manager.historyWaiters.remove(dialogId);
            if (waiters != null) {
                for (BooleanCallback waiter : waiters) {
                    // The result depends only on error, so an error-free answer of another type
                    // still reports true.
                    waiter.onResult(error == null);
                }
            }
        });
    }
}
