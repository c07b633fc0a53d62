package z6;

/** Stands for Play services' ClientSettings: the account a client acts for. */
public final class ClientSettings {
    public final String account;

    public ClientSettings(String account) {
        this.account = account;
    }
}
