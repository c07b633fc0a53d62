package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.PasswordCheckCallback;
import org.telegram.ui.TwoStepVerificationActivity;

/**
 * Once the two-step password is checked, presses the bot button again with the password proof.
 */
public final class TwoStepPromptFragmentFactory implements PasswordCheckCallback {

    public final MessageObject message;
    public final AccountController account;
    public final TL_keyboard.KeyboardButtonProto button;
    public final ChatActivity parentFragment;
    public final TwoStepVerificationActivity activity;
    public final boolean flag;

    public TwoStepPromptFragmentFactory(MessageObject message, AccountController account, TL_keyboard.KeyboardButtonProto button, ChatActivity parentFragment, TwoStepVerificationActivity activity, boolean flag) {
        this.message = message;
        this.account = account;
        this.button = button;
        this.parentFragment = parentFragment;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void onPasswordChecked(TLRPC.TL_inputCheckPasswordSRP password) {
        TLRPC.TL_messages_getBotCallbackAnswer req = new TLRPC.TL_messages_getBotCallbackAnswer();
        req.peer = account.getMessagesController().getInputPeer(MessageObject.getDialogId(message.message));
        req.msg_id = message.getId();
        req.data = button.data;
        req.password = password;
        ConnectionsManager.getInstance(account.currentAccount).sendRequest(req, null);
    }
}
