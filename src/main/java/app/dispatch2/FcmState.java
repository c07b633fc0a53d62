package app.dispatch2;

/**
 * A push message's account.
 */
public final class FcmState {

    public final int accountId;

    public FcmState(int accountId) {
        this.accountId = accountId;
    }
}
