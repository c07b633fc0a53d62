package org.telegram.messenger;

import android.graphics.RectF;

import java.util.LinkedHashMap;
import java.util.Map;

/** Finds and highlights the inline button under a touch in a ButtonsHostView. */
public final class ButtonsTouchHelper {
    public final ButtonsHostView hostView;
    /** Each button with where it is laid out in the host view. */
    public final LinkedHashMap<TextButtonLayout, RectF> buttonBounds = new LinkedHashMap<>();
    public TextButtonLayout pressedButton;
    /** The button drawn pressed, or null. */
    public TextButtonLayout highlightedButton;

    public ButtonsTouchHelper(ButtonsHostView hostView) {
        this.hostView = hostView;
    }

    public static TextButtonLayout findButtonAt(ButtonsTouchHelper helper, float x, float y) {
        for (Map.Entry<TextButtonLayout, RectF> entry : helper.buttonBounds.entrySet()) {
            if (entry.getValue().contains(x, y)) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void setPressedButton(ButtonsTouchHelper helper, TextButtonLayout button) {
        helper.highlightedButton = button;
        helper.hostView.invalidate();
    }
}
