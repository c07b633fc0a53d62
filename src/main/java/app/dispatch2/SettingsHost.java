package app.dispatch2;

/**
 * A settings sheet that may show a progress view.
 */
public final class SettingsHost {

    public Overlay progressView;
    public boolean dismissed;

    public void dismiss(boolean animated) {
        dismissed = true;
    }
}
