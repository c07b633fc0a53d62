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

    /** A file on the server; its fields are written to and read back from a stream in this order. */
    public static class Document extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference = new byte[0];
        public long size;

        @Override
        public void readParams(AbstractSerializedData stream, boolean exception) {
            id = stream.readInt64(exception);
            access_hash = stream.readInt64(exception);
            file_reference = stream.readByteArray(exception);
            size = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt64(id);
            stream.writeInt64(access_hash);
            stream.writeByteArray(file_reference);
            stream.writeInt64(size);
        }
    }

    public static class UserProfilePhoto extends TLObject {
        public long photo_id;
    }

    public static class User extends TLObject {
        public long id;
        public String first_name;
        public String last_name;
        public UserProfilePhoto photo;
    }

    public static class UserFull extends TLObject {
        public long id;
        public String about;
    }

    public static class Chat extends TLObject {
        public long id;
        public String title;
    }

    public static class TL_chatInviteImporter extends TLObject {
        public long user_id;
        public String about;
    }

    public static class TL_users_getFullUser extends TLObject {
        public long user_id;
    }

    public static class TL_users_userFull extends TLObject {
        public UserFull full_user;
    }

    /** Asks for limit bytes of a document from offset. */
    public static class TL_upload_getFile extends TLObject {
        public long id;
        public long access_hash;
        public byte[] file_reference;
        public long offset;
        public int limit;
    }

    public static class TL_upload_file extends TLObject {
        public byte[] bytes;
    }
}
