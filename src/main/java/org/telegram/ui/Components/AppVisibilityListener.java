package org.telegram.ui.Components;

/**
 * Told when the app's first screen comes to the front and when its last one leaves.
 */
public interface AppVisibilityListener {
    void onAppForeground();

    void onAppBackground();
}
