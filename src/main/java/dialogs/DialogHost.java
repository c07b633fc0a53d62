package dialogs;

import loading.LoadingState;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.NoticeFactory;

/** A form dialog of one account that can send its choice again. */
public class DialogHost {
    public final int account;
    /** The form's choice, as it was sent. */
    public final TL_wallet.tonConnectClaimRequest choice;

    public DialogHost(int account, TL_wallet.tonConnectClaimRequest choice) {
        this.account = account;
        this.choice = choice;
    }

    /**
     * Sends the choice again with the declined flag; loading shows until the answer comes, an
     * error is shown, then onDone runs.
     */
    public void submit(boolean declined, LoadingState loading, Runnable onDone) {
        loading.setLoading(true);
        choice.declined = declined;
        ConnectionsManager.getInstance(account).sendRequestTyped(choice, new queues.RequestQueue(1), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loading.setLoading(false);
            if (error != null) {
                NoticeFactory.showErrorText(((TLRPC.TL_error) error).text);
            }
            onDone.run();
        }));
    }
}
