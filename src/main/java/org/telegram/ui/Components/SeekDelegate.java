package org.telegram.ui.Components;

/** A seek bar's accessibility range. */
public interface SeekDelegate {
    int getScrollRange();
}
