package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBarFragment;

/** One kind of list row: how it is made, bound and compared. Its view type is its index in `types`. */
public abstract class ViewTypeBase {
    public static final ArrayList<ViewTypeBase> types = new ArrayList<>();

    public static synchronized void register(ViewTypeBase type) {
        types.add(type);
    }

    public abstract boolean areContentsTheSame(ListItem item, ListItem other);

    public abstract boolean areItemsTheSame(ListItem item, ListItem other);

    public abstract void bindView(View view, ListItem item, boolean divider, ItemPayload payload, ItemCallback callback);

    public abstract View createView(Context context, ParentView parent, int account, ActionBarFragment resourcesProvider);

    public abstract boolean isFullWidth();
}
