/*
 * Declares callbacks only, with no defaults. Each implementer decides what every method does,
 * including how onMediaSend uses its items, caption, schedule date, flags and price.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

/** Callbacks of one role. */
public interface AttachAlertDelegate {
    boolean canProceed();
    void onMediaSend(ArrayList items, CharSequence caption, boolean notify, int date, int flags, long effect, boolean invert, long price);
    boolean hasPendingAction();
    boolean needsBackground();
    void onAttachButtonPressed(int flags, boolean mods, boolean left, int color, int intensity, long duration, boolean autofpa, boolean invertx, long tool);
    void runAction(PendingAction action);
}
