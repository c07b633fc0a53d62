package org.telegram.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.web.ToggleAnimatorListener;
import org.telegram.ui.web.UrlEditorActionListener;

import navigation.NavigationDelegate;

/**
 * The in-app browser's screen: a title bar with actions that gives way to a URL editor, a search
 * field and the web view; it is its own navigation, loading a typed URL into the web view.
 */
public class BrowserFragment extends BaseFragment implements NavigationDelegate {
    public FrameLayout fragmentView;
    public TextView titleView;
    public View actionsView;
    public EditText urlEditText;
    public EditText searchEditText;
    public NavigationDelegate navigationDelegate = this;
    public org.telegram.ui.web.BrowserWebView webView;
    public boolean urlEditorShown;
    /** 0 with the title shown, 1 with the URL editor shown. */
    public float urlEditorProgress;
    public ValueAnimator urlEditorAnimator;

    @Override
    public View createView(Context context) {
        fragmentView = new FrameLayout(context);
        LinearLayout bar = new LinearLayout(context);
        titleView = new TextView(context);
        actionsView = new LinearLayout(context);
        bar.addView(titleView);
        bar.addView(actionsView);
        fragmentView.addView(bar);
        urlEditText = new EditText(context);
        urlEditText.setVisibility(View.GONE);
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(this, 1));
        fragmentView.addView(urlEditText);
        searchEditText = new EditText(context);
        searchEditText.setOnEditorActionListener(new UrlEditorActionListener(this, 0));
        fragmentView.addView(searchEditText);
        webView = new org.telegram.ui.web.BrowserWebView(context);
        fragmentView.addView(webView);
        return fragmentView;
    }

    @Override
    public void openUrl(String url) {
        webView.loadUrl(url);
    }

    /** Slides the URL editor in or out; the animation's end listener fixes the resting state. */
    public void showUrlEditor(boolean show) {
        if (urlEditorShown == show) {
            return;
        }
        urlEditorShown = show;
        if (urlEditorAnimator != null) {
            urlEditorAnimator.cancel();
        }
        if (show) {
            urlEditText.setVisibility(View.VISIBLE);
        }
        urlEditorAnimator = ValueAnimator.ofFloat(urlEditorProgress, show ? 1.0f : 0.0f);
        urlEditorAnimator.addUpdateListener(a -> applyUrlEditorProgress((float) a.getAnimatedValue()));
        urlEditorAnimator.addListener(new ToggleAnimatorListener(0, this, show));
        urlEditorAnimator.start();
    }

    /** Fades the title out as the editor comes in. */
    public void applyUrlEditorProgress(float progress) {
        urlEditorProgress = progress;
        urlEditText.setAlpha(progress);
        titleView.setAlpha(1.0f - progress);
    }

    public void invalidate() {
        fragmentView.invalidate();
    }
}
