package org.telegram.ui.Components;

/** A slider row's value. */
public final class TrackValue {
    public float value;
}
