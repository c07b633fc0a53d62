package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;

/** The app's dialog window. */
public class ActionDialog extends Dialog {

    public ActionDialog(Context context) {
        super(context);
    }

    private final android.util.SparseArray<loading.LoadingState> buttonLoading = new android.util.SparseArray<>();

    /** The loading state of the button `which`, made on first use. */
    public loading.LoadingState getButtonLoading(int which, boolean showProgress, boolean disable) {
        loading.LoadingState state = buttonLoading.get(which);
        if (state == null) {
            state = new loading.LoadingState();
            buttonLoading.put(which, state);
        }
        return state;
    }

    /** The progress shown on the button which (-1 positive). */
    public progress.ButtonProgress getButtonProgress(int which, boolean hideText, boolean animated) {
        return new progress.ButtonProgress();
    }
}
