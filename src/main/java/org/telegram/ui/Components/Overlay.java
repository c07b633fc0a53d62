/*
 * Something that can be told to refresh itself through a single update call.
 */
package org.telegram.ui.Components;

public interface Overlay {
    void update();
}
