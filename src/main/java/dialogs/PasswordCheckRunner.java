package dialogs;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.TwoStepVerificationActivity;

/**
 * Presses a bot button (msgId, data) that asks for the two-step password, with the password proof;
 * the password screen closes once the server accepts, else the error text is kept.
 */
public final class PasswordCheckRunner {

    public final int currentAccount;
    public final int msgId;
    public final byte[] data;
    public String error;

    public PasswordCheckRunner(int currentAccount, int msgId, byte[] data) {
        this.currentAccount = currentAccount;
        this.msgId = msgId;
        this.data = data;
    }

    public void checkPassword(boolean withPassword, long dialogId, TLRPC.TL_inputCheckPasswordSRP srp, TwoStepVerificationActivity fragment) {
        TLRPC.TL_messages_getBotCallbackAnswer req = new TLRPC.TL_messages_getBotCallbackAnswer();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        req.msg_id = msgId;
        req.data = data;
        req.password = withPassword ? srp : null;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, err) -> AndroidUtilities.runOnUIThread(() -> {
            if (err == null) {
                fragment.close(true);
            } else {
                error = err.text;
            }
        }));
    }
}
