package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * Reply-markup buttons.
 */
public class TL_keyboard {

    /** A button whose data goes back to the bot when pressed. */
    public static class KeyboardButtonProto extends TLObject {
        public String text;
        public byte[] data;
    }

    public static class KeyboardInlineButton extends TLObject {
    }
}
