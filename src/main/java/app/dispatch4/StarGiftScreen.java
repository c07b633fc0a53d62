package app.dispatch4;

/**
 * The star gift sheet of an account.
 */
public final class StarGiftScreen {

    public final int currentAccount;
    public org.telegram.messenger.MessageObject upgradeMessage;

    public StarGiftScreen(int account) {
        this.currentAccount = account;
    }
}
