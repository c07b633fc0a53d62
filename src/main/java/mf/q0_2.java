package mf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** A screen with mode tabs, a popup and a hideable bottom view. */
public class q0_2 extends org.telegram.ui.ActionBar.BaseFragment {
    public Object popup;
    public Hideable bottomView;
    public Pager pager;
    public boolean U0;
    public Tabs tabs;
    public lf.ScreenMode mode;

    /** Shows the popup (null closes it). */
    public void showPopup(Object popup, boolean animated) {
        this.popup = popup;
    }

    public void setMode(lf.ScreenMode mode) {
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

    /** The mode tabs; select selects the tab at an index. */
    public static class Tabs extends LinearLayout {
        public Tabs(Context context) {
            super(context);
        }

        public void select(int tab) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == tab);
            }
        }
    }

    /** The pager; page is its current page's list. */
    public static final class Pager extends FrameLayout {
        public final Scroll page;

        public Pager(Context context) {
            super(context);
            page = new Scroll(context);
            addView(page);
        }
    }

    /** A page's list; scrollToTop scrolls it back to its top. */
    public static class Scroll extends ScrollView {
        public Scroll(Context context) {
            super(context);
        }

        public void scrollToTop() {
            scrollTo(0, 0);
        }
    }
}
