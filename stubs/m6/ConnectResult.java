package m6;

/** Stands for Play services' ConnectionResult: a status code. */
public final class ConnectResult {
    public static final ConnectResult SUCCESS = new ConnectResult(0);

    public final int code;

    public ConnectResult(int code) {
        this.code = code;
    }
}
