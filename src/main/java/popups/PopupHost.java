package popups;

import android.view.View;

/** Shows popup menus over its screen; the last one opened is kept. */
public final class PopupHost {
    public Object shownItem;
    public View shownAnchor;
    public PopupOptions shownOptions;

    public void showPopup(Object parent, Object key, Object item, View anchor, float x, float y, PopupOptions options,
                          boolean z, boolean z2, boolean z3, boolean z4) {
        shownItem = item;
        shownAnchor = anchor;
        shownOptions = options;
    }
}
