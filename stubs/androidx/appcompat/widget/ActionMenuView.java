package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stands for androidx.appcompat's ActionMenuView: L is the menu callback, Q the item-click
 * listener, K the menu presenter.
 */
public class ActionMenuView extends LinearLayout {
    public l1.TaggedDelegate L;
    public m.MenuItemClickListener Q;
    public m.MenuPresenter K;

    public ActionMenuView(Context context) {
        super(context);
    }
}
