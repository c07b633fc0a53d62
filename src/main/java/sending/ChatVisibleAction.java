package sending;

import org.telegram.ui.ChatActivity;

/** Runs when the chat an item was sent to is shown; nothing more is shown in this part. */
public final class ChatVisibleAction implements Runnable {
    public final int kind;
    public final SendController store;
    public final ChatActivity chat;
    public final long dialogId;

    public ChatVisibleAction(SendController store, ChatActivity chat, long dialogId, int kind) {
        this.kind = kind;
        this.store = store;
        this.chat = chat;
        this.dialogId = dialogId;
    }

    @Override
    public void run() {
    }
}
