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

    public static class TL_mls_commitResult extends TLObject {
        public long epoch;
    }
}
