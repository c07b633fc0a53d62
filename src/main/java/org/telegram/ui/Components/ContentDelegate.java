/*
 * Declares what a content view asks of its owner: per-id permissions to edit or stay empty, color
 * and hint sources, background drawing, dismissal and a selection helper.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import hints.HintSource;
import org.telegram.ui.Cells.SelectionHelper;
import org.telegram.ui.ColorSource;

/** Callbacks of one role. */
public interface ContentDelegate {
    boolean isEditingAllowed(long id);
    ColorSource getColorSource();
    boolean isEmptyAllowed(long id);
    HintSource getHintSource();
    void drawBackground(Canvas canvas, float left, float top, float right, float bottom);
    void dismiss();
    SelectionHelper getSelectionHelper();
}
