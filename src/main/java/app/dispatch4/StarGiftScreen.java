package app.dispatch4;

/**
 * The star gift sheet of an account.
 */
public final class StarGiftScreen {

    public final int a;
    public org.telegram.messenger.MessageObject upgradeMessage;

    public StarGiftScreen(int account) {
        this.a = account;
    }
}
