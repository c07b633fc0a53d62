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
    public static int dpRounded(float value) {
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
    public static void focusAndShowKeyboard(org.telegram.ui.Components.EditTextBoldCursor editText) {
        editText.requestFocus();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                editText.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }

    /** Redraws the profile's stories ring. */
    public static void redrawStoriesRing(org.telegram.ui.Stories.ProfileStoriesView view) {
        view.invalidate();
    }

    /** The medium-weight typeface of titles. */
    public static android.graphics.Typeface getTypeface() {
        return android.graphics.Typeface.create("sans-serif-medium", android.graphics.Typeface.NORMAL);
    }

    /** Shakes the view sideways by direction dp and back; onEnd (may be null) runs after. */
    public static void shakeView(float direction, android.view.View view, Runnable onEnd) {
        android.animation.ObjectAnimator animator = android.animation.ObjectAnimator.ofFloat(view, android.view.View.TRANSLATION_X, 0, dp(direction), -dp(direction), 0);
        animator.setDuration(150);
        if (onEnd != null) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }

    /** Text with each **part** shown bold and the marks removed. */
    public static CharSequence replaceTags(String text) {
        android.text.SpannableStringBuilder out = new android.text.SpannableStringBuilder();
        String[] parts = text.split("\\*\\*", -1);
        for (int i = 0; i < parts.length; i++) {
            int start = out.length();
            out.append(parts[i]);
            if (i % 2 == 1) {
                out.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, out.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return out;
    }

    /** Whether the device has an app that shows a geo: location. */
    public static boolean canOpenMaps(org.telegram.ui.ActionBar.BaseFragment fragment) {
        android.app.Activity activity = fragment.getParentActivity();
        return activity != null && new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("geo:0,0")).resolveActivity(activity.getPackageManager()) != null;
    }

    /** Takes a result handed on by tg.x_2.r and does nothing with it. */
    public static void D2(tg.y_2 result) {
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideKeyboard(android.view.View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) view.getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Redraws the rows the list shows now, without rebinding the adapter. */
    public static void updateVisibleRows(android.view.ViewGroup listView) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.getChildAt(i).invalidate();
        }
    }

    /** The system bars' insets of a window. */
    public static geometry.EdgeInsets getSystemBarInsets(insets.WindowInsetsData data, boolean ignoringVisibility) {
        return data.systemBars;
    }

    /** The value fraction of the way from from to to. */
    public static float lerp(float fraction, int from, int to) {
        return from + (to - from) * fraction;
    }

    public static void vibrateTick(android.view.View view) {
        view.performHapticFeedback(android.view.HapticFeedbackConstants.CLOCK_TICK);
    }

    /** Asks the input method to show the keyboard for the view. */
    public static void showKeyboard(android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) view.getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /** The window's top and bottom system bar insets, last resolved by the root view. */
    public static int insetTop, insetBottom;

    public static void removeFromParent(android.view.View view) {
        if (view != null && view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }
}
