package org.telegram.ui;

/** A sheet holding the picker y. */
public final class d8_2 {
    public g8_2 y;
}
