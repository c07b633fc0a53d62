package org.telegram.ui.Components;

/**
 * A component's stored action.
 */
public interface ComponentTask {
    void run();
}
