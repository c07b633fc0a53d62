/*
 * A single callback that refreshes, with or without animation, as the caller chooses.
 */
package org.telegram.messenger;

public interface RefreshableView {
    void refresh(boolean animated);
}
