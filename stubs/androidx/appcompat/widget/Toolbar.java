package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands for androidx.appcompat's Toolbar: a is its ActionMenuView, a0 its menu host with the
 * registered menu providers in c.
 */
public class Toolbar extends FrameLayout {
    public ActionMenuView a;
    public final MenuHost a0 = new MenuHost();

    public Toolbar(Context context) {
        super(context);
        a = new ActionMenuView(context);
        addView(a);
    }

    /** The menu providers added to the toolbar. */
    public static final class MenuHost {
        public final CopyOnWriteArrayList<androidx.fragment.app.u_2> c = new CopyOnWriteArrayList<>();
    }
}
