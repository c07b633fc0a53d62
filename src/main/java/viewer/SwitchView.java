package viewer;

import android.content.Context;
import android.view.View;

/** A two-state switch drawn from its progress (0 off, 1 on). */
public class SwitchView extends View {
    public float progress;

    public SwitchView(Context context) {
        super(context);
    }

    public void updateProgress() {
        setActivated(progress >= 1.0f);
        invalidate();
    }
}
