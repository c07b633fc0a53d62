package org.telegram.tgnet;

/**
 * The TL types of the messaging protocol that this part of the app uses.
 */
public class TLRPC {

    public static class TL_error extends TLObject {
        public int code;
        public String text;

        public TL_error() {
        }

        public TL_error(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }
}
