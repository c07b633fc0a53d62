package org.telegram.ui;

/** Holds the sheet b. */
public final class b8_2 {
    public d8_2 b;
}
