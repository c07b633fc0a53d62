/*
 * Tracks the chat list's selected dialog ids, and the peek preview opened by a long press, whose
 * offset adds up finger moves until the preview is finished.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import java.util.HashSet;

/** The chat list. */
public final class DialogsFragment {
    public static final class SearchOverlay extends View {
        public boolean expanded;

        public SearchOverlay(Context context) { super(context); }
    }

    public final HashSet<Long> selectedDialogs = new HashSet<>();
    public SearchOverlay searchOverlay;
    public View previewView;
    public float previewOffset;

    public void toggleDialogSelection(long dialogId, View cell) {
        // remove returns false when the id was absent, so one call toggles: an absent id is added
        // and a present one removed.
        if (!selectedDialogs.remove(dialogId)) {
            selectedDialogs.add(dialogId);
        }
    }

    /** Opens the dialog's peek preview; true when the press is taken. */
    public boolean onItemLongPressed(View view, int position, float x, int dialogsType) {
        previewView = view;
        // Each new long press restarts the offset at zero; moves of 5 and then -2 leave it at 3.
        previewOffset = 0;
        return true;
    }

    public void finishPreviewFragment() { previewView = null; }

    public void movePreviewFragment(float dy) { previewOffset += dy; }
}
