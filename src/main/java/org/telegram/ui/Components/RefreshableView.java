package org.telegram.ui.Components;

/**
 * A view that reloads its content.
 */
public interface RefreshableView {
    void refresh();
}
