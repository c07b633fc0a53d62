package app.widgets;

/**
 * A sheet that asks to confirm.
 */
public final class ConfirmSheet {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
