/*
 * A dialog that keeps a gift code slug, with a static helper that opens it from a fragment.
 */
package picker;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The sheet that shows a gift code.
 */
public final class GiftCodeSheet extends Dialog {

    public final String slug;

    public GiftCodeSheet(Context context, String slug) {
        super(context);
        this.slug = slug;
    }

    /**
     * Builds the sheet on the fragment's parent activity and lets the fragment show it as its
     * dialog.
     */
    public static void show(BaseFragment fragment, String slug, Object extra) {
        fragment.showDialog(new GiftCodeSheet(fragment.getParentActivity(), slug));
    }
}
