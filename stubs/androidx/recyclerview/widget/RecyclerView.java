package androidx.recyclerview.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for androidx RecyclerView: only the adapter slot, and the adapter's f() (tell the list
 * that its data changed).
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public abstract static class Adapter {
        /** How often f() said the data changed. */
        public int changes;

        /** The data set changed: the list rebinds its rows. */
        public void f() {
            changes++;
        }
    }
}
