package org.telegram.ui.Components;

/** Callbacks of one role. */
public interface TabDelegate {
    void onTabSelected(int i);
    void onTypeSelected(int count);
}
