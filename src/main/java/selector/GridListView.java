package selector;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The grid list of a picker. */
public class GridListView extends RecyclerView {

    public GridListView(Context context) {
        super(context);
    }

    /** Asks the adapter to build its items again. */
    public void refreshItems() {
        ((GridAdapter) getAdapter()).refresh();
    }
}
