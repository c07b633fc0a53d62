package org.telegram.ui.ActionBar;

/**
 * A screen that a request's answer returns to.
 */
public class ActionBarFragment {
}
