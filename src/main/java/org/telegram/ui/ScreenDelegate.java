/*
 * Lets callers fetch a screen's overlay, layout info, animation spec and selection overlay; every
 * method is an argument-free query.
 */
package org.telegram.ui;

import anim.AnimationSpec;
import measure.LayoutInfo;
import org.telegram.ui.Cells.SelectionOverlay;

/** Callbacks of one role. */
public interface ScreenDelegate {
    ScreenOverlay getOverlay();
    boolean isInPreview();
    AnimationSpec getAnimationSpec();
    LayoutInfo getLayoutInfo();
    SelectionOverlay getSelectionOverlay();
    LayoutInfo getSecondaryLayoutInfo();
}
