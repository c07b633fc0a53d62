package org.telegram.ui;

/** Holds the sheet b. */
public final class b8_2 {
    public DatePickerSheet b;
}
