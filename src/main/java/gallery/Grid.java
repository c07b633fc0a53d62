package gallery;

import android.view.View;
import android.view.ViewGroup;

/**
 * The gallery grid: its items, its loading flag and the view that shows them (a ViewGroup, over
 * which it presents viewers).
 */
public final class Grid implements Controller {
    public boolean loading = true;
    public Item[] items = new Item[0];
    public View content;

    /** Shows the viewer (a View) on top of the grid's items. */
    @Override
    public void present(Presenter presenter, boolean animated) {
        ((ViewGroup) content).addView((View) presenter);
    }
}
