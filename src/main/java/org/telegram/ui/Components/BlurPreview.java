/*
 * Counts calls to updateBlur and redraw in two public int fields.
 */
package org.telegram.ui.Components;

public final class BlurPreview {
    public int blurUpdates, redraws;

    public void updateBlur() { blurUpdates++; }

    public void redraw() { redraws++; }
}
