package cf;

import android.view.View;

/**
 * Keeps a child's width matched to its parent's on every layout.
 */
public final class WidthMatcher {

    public final View parent;
    public final View child;

    public WidthMatcher(View parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    public static void matchWidth(WidthMatcher owner) {
        if (owner.child.getLayoutParams().width != owner.parent.getWidth()) {
            owner.child.getLayoutParams().width = owner.parent.getWidth();
            owner.child.requestLayout();
        }
    }
}
