package mf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A screen with modes d1, a popup C0 and a hideable view V0. */
public class q0_2 extends org.telegram.ui.ActionBar.BaseFragment {
    public Object C0;
    public Hideable V0;
    public Pager p0;
    public boolean U0;
    public Tabs d1;
    public lf.h mode;

    /** Shows the popup (null closes it). */
    public void r0(Object popup, boolean animated) {
        C0 = popup;
    }

    public void m(lf.h mode) {
        this.mode = mode;
    }

    /** The bottom view that the screen hides and shows. */
    public static class Hideable extends FrameLayout {
        public Hideable(Context context) {
            super(context);
        }

        public void setViewHidden(boolean hidden) {
            setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** The mode tabs; b selects the tab at an index. */
    public static class Tabs extends LinearLayout {
        public Tabs(Context context) {
            super(context);
        }

        public void b(int tab) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == tab);
            }
        }
    }

    /** The pager; a its current page's list. */
    public static final class Pager extends FrameLayout {
        public final Scroll a;

        public Pager(Context context) {
            super(context);
            a = new Scroll(context);
            addView(a);
        }
    }

    /** A page's list; w scrolls it back to its top. */
    public static class Scroll extends ScrollView {
        public Scroll(Context context) {
            super(context);
        }

        public void w() {
            scrollTo(0, 0);
        }
    }
}
