package app.dispatch4;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A layout whose bounds can be set later: the last requested bounds wait in last* while a
 * deferred layout is pending.
 */
public class BoundsLayout extends FrameLayout {
    public boolean pendingLayout;
    public boolean layoutScheduled;
    public int lastLeft;
    public int lastTop;
    public int lastRight;
    public int lastBottom;

    public BoundsLayout(Context context) {
        super(context);
    }

    public void applyBounds(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }
}
