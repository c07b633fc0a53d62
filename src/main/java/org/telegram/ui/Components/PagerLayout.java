/*
 * A FrameLayout with two page slots and their matching keys. selectPage records the position and
 * stores it as the first slot's key. prepareCache creates the view cache on its first call.
 * setPageOffset moves a page horizontally by translation.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;

/** A swipeable pager of two page slots. */
public class PagerLayout extends FrameLayout {
    public Selection selection;
    /** The current page, and the incoming page during a swipe. */
    public final View[] pages = new View[2];
    public final Object[] pageKeys = new Object[2];
    public HashMap<Object, View> viewCache;
    public int currentPosition;
    public boolean forward;
    public boolean tabsAnimated;

    public PagerLayout(Context context) { super(context); }

    /**
     * Later calls keep the existing map and the views already cached in it.
     */
    public void prepareCache() {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
    }

    public void setPageOffset(View page, float offset) { page.setTranslationX(offset); }

    public void selectPage(int position) {
        currentPosition = position;
        pageKeys[0] = position;
    }

    public void updateTabs(boolean animated) { tabsAnimated = animated; }
}
