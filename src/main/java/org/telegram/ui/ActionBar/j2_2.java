package org.telegram.ui.ActionBar;

/** A screen that shows dialogs. */
public class j2_2 extends BaseFragment {
}
