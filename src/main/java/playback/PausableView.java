package playback;

import android.content.Context;
import android.view.View;

/** A view that plays something and can be paused. */
public class PausableView extends View {
    public boolean paused;

    public PausableView(Context context) {
        super(context);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        invalidate();
    }
}
