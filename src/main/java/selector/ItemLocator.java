package selector;

import android.view.View;
import android.view.ViewGroup;

/** Finds the laid-out view of an item position in a list, or null. */
public final class ItemLocator {
    public final ViewGroup list;

    public ItemLocator(ViewGroup list) {
        this.list = list;
    }

    public View viewAt(int position) {
        return position < list.getChildCount() ? list.getChildAt(position) : null;
    }
}
