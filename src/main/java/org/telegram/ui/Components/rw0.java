package org.telegram.ui.Components;

/** A slider row's value. */
public final class rw0 {
    public float c;
}
