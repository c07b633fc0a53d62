package cf;

import android.view.View;

/**
 * Keeps a child's width matched to its parent's on every layout.
 */
public final class o_2 {

    public final View parent;
    public final View child;

    public o_2(View parent, View child) {
        this.parent = parent;
        this.child = child;
    }

    public static void e0(o_2 owner) {
        if (owner.child.getLayoutParams().width != owner.parent.getWidth()) {
            owner.child.getLayoutParams().width = owner.parent.getWidth();
            owner.child.requestLayout();
        }
    }
}
