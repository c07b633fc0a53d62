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

    /** How an inline button looks; link draws it as plain link text. */
    public static class RichButtonStyle extends TLObject {
        public boolean link;
    }

    public static class InlineButtonType extends TLObject {
    }

    public static class TL_inlineButtonTypeDisabled extends InlineButtonType {
    }

    public static class KeyboardInlineButton extends TLObject {
    }

    public static class TL_inlineButtonTypeUserProfile extends InlineButtonType {
        public long user_id;
    }
}
