package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/** One saved sub-dialog: its top message and how many messages it holds. */
public final class SavedDialog {

    public long dialogId;
    public boolean pinned;
    public int pinnedOrder;
    public int top;
    public int messagesCount;
    public boolean messagesCountLoaded;
    public MessageObject message;

    public static SavedDialog fromMessage(int account, TLRPC.Message message) {
        SavedDialog dialog = new SavedDialog();
        dialog.dialogId = MessageObject.getSavedDialogId(AccountUserStore.getInstance(account).getClientUserId(), message);
        dialog.message = new MessageObject(account, message, false, false);
        dialog.top = message.id;
        return dialog;
    }

    public int getDate() {
        return message == null ? 0 : message.message.date;
    }

    /** A dialog whose messages are known to be all gone. */
    public boolean isHidden() {
        return messagesCountLoaded && messagesCount == 0;
    }
}
