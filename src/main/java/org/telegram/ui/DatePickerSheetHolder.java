package org.telegram.ui;

/** Holds the date picker sheet. */
public final class DatePickerSheetHolder {
    public DatePickerSheet sheet;
}
