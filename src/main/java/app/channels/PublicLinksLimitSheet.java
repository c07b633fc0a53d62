package app.channels;

/**
 * The sheet that offers to free public links when the account reached its limit.
 */
public final class PublicLinksLimitSheet {
    public int currentAccount;
    public boolean dismissed;

    public void dismiss() {
        dismissed = true;
    }
}
