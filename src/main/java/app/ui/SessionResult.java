package app.ui;

/**
 * A session command's result code (0 success, negative an error).
 */
public final class SessionResult {

    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public final android.os.Bundle extras = new android.os.Bundle();
}
