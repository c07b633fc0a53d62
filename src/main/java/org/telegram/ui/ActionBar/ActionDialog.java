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

    private final android.util.SparseArray<progress.ButtonProgress> buttonProgress = new android.util.SparseArray<>();

    /** The progress shown on the button which (-1 positive), put into the dialog on first use. */
    public progress.ButtonProgress getButtonProgress(int which, boolean hideText, boolean animated) {
        progress.ButtonProgress progress = buttonProgress.get(which);
        if (progress == null) {
            progress = new progress.ButtonProgress(getContext());
            buttonProgress.put(which, progress);
            addContentView(progress.view, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return progress;
    }

    public String title;
    public String message;
    /** Run by the cancel button before the dialog closes. */
    public android.content.DialogInterface.OnCancelListener onCancelListener;
    public String positiveText;
    public DialogButtonClickListener positiveListener;
    public String negativeText;
    public DialogButtonClickListener negativeListener;
}
