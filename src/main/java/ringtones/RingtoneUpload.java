package ringtones;

/**
 * An upload of a ringtone from one account.
 */
public final class RingtoneUpload {

    public final int currentAccount;

    public RingtoneUpload(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
