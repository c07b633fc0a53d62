package selector;

import android.view.View;

/** A header whose top and bottom rows slide as it opens (progress 1) and closes (0). */
public final class SlidingHeader {
    public float progress;
    public View topView;
    public View bottomView;

    public SlidingHeader(View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }
}
