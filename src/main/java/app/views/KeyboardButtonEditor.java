/*
 * Builds a bot keyboard's inline buttons as two parallel lists of texts and button types.
 */
package app.views;

import java.util.ArrayList;
import org.telegram.tgnet.tl.TL_keyboard;

/**
 * Edits a bot keyboard's inline buttons.
 */
public final class KeyboardButtonEditor {
    public final ArrayList<String> texts = new ArrayList<>();
    public final ArrayList<TL_keyboard.InlineButtonType> types = new ArrayList<>();

    /**
     * Appends to both lists, so index i of texts and types describes one button.
     */
    public void addButton(String text, TL_keyboard.InlineButtonType type) {
        texts.add(text);
        types.add(type);
    }
}
