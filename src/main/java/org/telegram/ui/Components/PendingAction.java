/*
 * Declares one action with no arguments and no result, run by whoever holds it.
 */
package org.telegram.ui.Components;

public interface PendingAction {
    void run();
}
