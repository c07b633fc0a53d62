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

    public static class TL_payments_paymentFormStarGift extends TLObject {
    }

    public static class TL_textWithEntities extends TLObject {
    }

    public static class Document extends TLObject {
        public long id;
        public byte[] file_reference;
    }

    public static class TL_theme extends TLObject {
        public long id;
        public Document document;
    }

    /** The answer to a log-out; future_auth_token lets the next sign-in of this user skip the code. */
    public static class TL_auth_loggedOut extends TLObject {
        public int flags;
        public byte[] future_auth_token;

        @Override
        public void serializeToStream(AbstractSerializedData stream) {
            flags = future_auth_token != null ? (flags | 1) : (flags & ~1);
            stream.writeInt32(flags);
            if ((flags & 1) != 0) {
                stream.writeByteArray(future_auth_token);
            }
        }
    }
}
