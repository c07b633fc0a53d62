/*
 * Holds plain data for group-call requests and answers. One asks for a slice of a sub-chain's
 * blocks by offset and limit, one carries raw blocks, and a pair asks for and carries a stream's
 * RTMP address.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/** The TL types of calls and group calls. */
public class TL_phone {

    public static class getGroupCallChainBlocks extends TLObject {
        public int sub_chain_id;
        public int offset;
        public int limit;
    }

    public static class groupCallChainBlocks extends TLObject {
        /**
         * Each block stays as raw bytes; the list starts empty rather than null.
         */
        public ArrayList<byte[]> blocks = new ArrayList<>();
    }

    public static class getGroupCallStreamRtmpUrl extends TLObject {
        public TLRPC.InputPeer peer;
        public boolean revoke;
    }

    /** The stream's RTMP address and key. */
    public static class groupCallStreamRtmpUrl extends TLObject {
        public String url;
        public String key;
    }
}
