/*
 * Handles IME actions for the browser's text fields, with mode selecting the behaviour. Mode 0
 * serves the search field and only hides the keyboard. Any other mode serves the URL editor: a Go
 * action opens the typed text through the navigation delegate and then closes the editor.
 */
package org.telegram.ui.web;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.BrowserFragment;

import navigation.NavigationDelegate;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * 0 selects the search-field behaviour; any other value selects the URL-editor behaviour.
     */
    public final int mode;
    public final BrowserFragment owner;

    public UrlEditorActionListener(BrowserFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (mode) {
            case 0:
                // Hide the keyboard when the search key is released or enter is pressed
                if (keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH
                        || keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    AndroidUtilities.hideKeyboard(owner.searchEditText);
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            default:
                BrowserFragment browserFragment = owner;
                // Only the Go action is acted on. The editor is closed even when no delegate is
                // set, in which case the URL is not opened.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    NavigationDelegate delegate = browserFragment.navigationDelegate;
                    if (delegate != null) {
                        delegate.openUrl(browserFragment.urlEditText.getText().toString());
                    }

                    browserFragment.showUrlEditor(false);
                }
                return false;
        }
    }
}
