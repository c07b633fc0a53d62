package org.telegram.ui.Components;

import android.app.Activity;
import android.widget.EditText;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** The chat's input: the text field and sending to dialogId; paid chats ask to confirm the stars first. */
public final class ChatActivityEnterView {

    public final Activity parentActivity;
    public final int currentAccount;
    public final long dialogId;
    public final EditText messageField;
    /** Runs instead of sending, once. */
    public Runnable pendingAction;
    /** Stars each message costs; 0 sends without asking. */
    public long sendPaidMessagesStars;

    public ChatActivityEnterView(Activity parentActivity, int currentAccount, long dialogId) {
        this.parentActivity = parentActivity;
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
        messageField = new EditText(parentActivity);
    }

    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        action.run();
    }

    public boolean needsConfirmation() {
        return sendPaidMessagesStars > 0;
    }

    /** Sends the field's text (silent unless notify) and empties the field when clear. */
    public void sendMessage(Boolean notify, Integer scheduleDate, Integer scheduleRepeatPeriod, long payStars, boolean clear) {
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        req.message = messageField.getText().toString();
        req.flags = notify ? 0 : 32;
        req.random_id = java.util.concurrent.ThreadLocalRandom.current().nextLong();
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, null);
        if (clear) {
            messageField.setText("");
        }
    }

    /** The bot commands list over the field. */
    public static final class CommandsMenu {
        public boolean open = true;

        public void close() {
            open = false;
        }
    }

    public final CommandsMenu botCommandsMenu = new CommandsMenu();

    public void setFieldText(String text) {
        messageField.setText(text);
    }
}
