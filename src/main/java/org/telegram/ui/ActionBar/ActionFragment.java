package org.telegram.ui.ActionBar;

/**
 * The fragment an action runs in.
 */
public final class ActionFragment {
}
