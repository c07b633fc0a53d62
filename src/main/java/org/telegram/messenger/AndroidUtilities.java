package org.telegram.messenger;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Posting to the UI thread, and the screen's metrics.
 */
public final class AndroidUtilities {

    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThreadDelayed(runnable, 0);
    }

    public static void runOnUIThreadDelayed(Runnable runnable, long delay) {
        if (delay == 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        uiHandler.removeCallbacks(runnable);
    }

    /** Screen density (pixels per dp) from the display metrics. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    /** dp to whole pixels, rounded to the nearest. */
    public static int L(float value) {
        return Math.round(density * value);
    }

    /** The side in pixels that a downloaded photo is picked for. */
    public static int getPhotoSize(boolean highQuality) {
        return highQuality ? 2560 : 1280;
    }

    /** The screen size in pixels, read when the class loads. */
    public static final android.graphics.Point displaySize = new android.graphics.Point(
            Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);

    /** Puts the text on the clipboard as plain text. */
    public static void copyToClipboard(String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) AppContextProvider.applicationContext
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", text));
    }

    /** The app's folder for pictures the user saves, made when missing. */
    public static java.io.File getSaveDirectory() {
        java.io.File dir = new java.io.File(AppContextProvider.applicationContext.getExternalFilesDir(null), "Saved");
        dir.mkdirs();
        return dir;
    }
    /** dp to whole pixels, rounded up so a non-zero size never becomes 0. */
    public static int dp(float value) {
        return value == 0 ? 0 : (int) Math.ceil(density * value);
    }

    /** Focuses the field and opens the soft keyboard for it. */
    public static void I3(org.telegram.ui.Components.EditTextBoldCursor editText) {
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /** Redraws the profile's stories ring. */
    public static void a4(org.telegram.ui.Stories.ProfileStoriesView view) {
        view.invalidate();
    }
}
