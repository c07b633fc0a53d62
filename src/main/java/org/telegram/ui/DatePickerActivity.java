package org.telegram.ui;

/** A date picker screen: the picked date and end date. */
public class DatePickerActivity extends org.telegram.ui.ActionBar.BaseFragment {
    public int date, endDate;

    /** Closes the picker: it leaves its activity's stack. */
    public void finishFragment() {
        close(true);
    }
}
