package progress;

import android.view.View;
import android.widget.ProgressBar;

/** A button's progress: its spinner shows between begin and end. */
public final class ButtonProgress {

    public final ProgressBar view;

    public ButtonProgress(android.content.Context context) {
        view = new ProgressBar(context);
        view.setVisibility(View.GONE);
    }

    public void begin() {
        view.setVisibility(View.VISIBLE);
    }

    public void end() {
        view.setVisibility(View.GONE);
    }
}
