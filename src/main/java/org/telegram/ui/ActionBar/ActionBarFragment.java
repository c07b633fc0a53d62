package org.telegram.ui.ActionBar;

/**
 * A screen that a request's answer returns to.
 */
public class ActionBarFragment {

    /** The activity the screen is shown in, or null. */
    public android.app.Activity parentActivity;
}
