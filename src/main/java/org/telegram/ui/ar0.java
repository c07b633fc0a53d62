package org.telegram.ui;

import android.view.View;

/** The ar0 screen; H0 the view it redraws. */
public class ar0 extends mf.q0_2 {
    public View H0;
}
