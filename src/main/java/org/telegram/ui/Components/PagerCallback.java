package org.telegram.ui.Components;

/** Callbacks of one role. */
public interface PagerCallback {
    void onPageChanged(int pagePosition);
    void onScrolled(int scrollY);
}
