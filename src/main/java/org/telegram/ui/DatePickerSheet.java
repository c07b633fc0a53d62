package org.telegram.ui;

/** A sheet holding the date picker. */
public final class DatePickerSheet {
    public DatePickerActivity picker;
}
