package editor;

import android.view.View;

/** The editor's row of buttons. */
public final class ButtonsPanel {
    public View buttonsView;

    public ButtonsPanel(View buttonsView) {
        this.buttonsView = buttonsView;
    }
}
