package dialogs;

import loading.LoadingState;

/** A form dialog of one account that can send its choice again. */
public class DialogHost {
    public final int account;

    public DialogHost(int account) {
        this.account = account;
    }

    /** Sends the choice again; loading shows until the answer comes. */
    public void submit(boolean declined, LoadingState loading, Runnable onDone) {
        loading.setLoading(true);
    }
}
