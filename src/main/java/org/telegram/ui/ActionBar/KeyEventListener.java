/*
 * Has one method, so a lambda can implement it.
 */
package org.telegram.ui.ActionBar;

import android.view.KeyEvent;

/**
 * Gets key events.
 */
public interface KeyEventListener {
    void onKeyEvent(KeyEvent event);
}
