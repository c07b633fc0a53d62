package app.dispatch4;

/**
 * The star gift sheet of an account.
 */
public final class d4_2 {

    public final int a;
    public org.telegram.messenger.MessageObject upgradeMessage;

    public d4_2(int account) {
        this.a = account;
    }
}
