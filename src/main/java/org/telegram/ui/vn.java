package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The web-app screen. */
public class vn extends BaseFragment {
}
