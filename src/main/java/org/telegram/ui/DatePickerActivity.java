package org.telegram.ui;

/** A date picker screen: Q and R the picked values. */
public class DatePickerActivity extends org.telegram.ui.ActionBar.BaseFragment {
    public int Q, R;

    /** Closes the picker: it leaves its activity's stack. */
    public void finishFragment() {
        close(true);
    }
}
