package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * The TL types of the server's MLS methods: the key log, key packages and commits.
 */
public class TLRPCMls {

    /** The signed head of the key log: its size, Merkle root and date, signed by log_key. */
    public static class TL_mls_keyLogHead extends TLObject {
        public long size;
        public byte[] root;
        public int date;
        public byte[] log_key;
        public byte[] signature;
    }

    /** One key of the asked user at index, with its inclusion proof under the head. */
    public static class TL_mls_keyLogEntry extends TLObject {
        public byte[] name;
        public byte[] signature_key;
        public long index;
        public ArrayList<byte[]> proof = new ArrayList<>();
    }

    public static class TL_mls_keyLog extends TLObject {
        public TL_mls_keyLogHead head;
        public ArrayList<TL_mls_keyLogEntry> entries = new ArrayList<>();
        /** The consistency proof from the size the client knows to head.size. */
        public ArrayList<byte[]> consistency = new ArrayList<>();
    }

    public static class TL_mls_getKeyLog extends TLObject {
        public long user_id;
        public long known_size;
    }

    public static class TL_mls_publishKeyPackages extends TLObject {
        public ArrayList<byte[]> key_packages = new ArrayList<>();
        public byte[] last_resort;
        public byte[] name;
    }

    /** Sends a chat's group commit made at epoch; answered by a TL_mls_commitResult. */
    public static class TL_mls_sendCommit extends TLObject {
        public long chat_id;
        public long epoch;
        public byte[] commit;
    }

    public static class TL_mls_commitResult extends TLObject {
        public long epoch;
    }

    /** What a secret chat's file is, carried inside the ciphertext: kind 0 file, 1 photo, 2 video, 3 voice, 4 round video, 5 animation. */
    public static class TL_mls_media extends TLObject {
        public static final int constructor = 0x5d000101;
        public int kind;
        public byte[] key;
        public byte[] iv;
        public long size;
        public String mime;
        public String name;
        public int width;
        public int height;
        public int duration;
        public byte[] thumb;

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(kind);
            stream.writeByteArray(key);
            stream.writeByteArray(iv);
            stream.writeInt64(size);
            stream.writeString(mime);
            stream.writeString(name);
            stream.writeInt32(width);
            stream.writeInt32(height);
            stream.writeInt32(duration);
            stream.writeByteArray(thumb);
        }
    }

    /** The original author of a message forwarded into a secret chat. */
    public static class TL_mls_forward extends TLObject {
        public static final int constructor = 0x5d000102;
        public long from_id;
        public String from_name;
        public int date;

        public void serializeToStream(AbstractSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(from_id);
            stream.writeString(from_name);
            stream.writeInt32(date);
        }
    }

    /** A secret chat's photo, kept as the encrypted document it came in. */
    public static class TL_mls_photoEncrypted extends TLRPC.Photo {
        public TLRPC.Document document;
    }
}
