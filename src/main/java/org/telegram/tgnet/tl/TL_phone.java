package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * The TL types of calls and group calls.
 */
public class TL_phone {

    public static class getGroupCallStreamRtmpUrl extends TLObject {
        public boolean revoke;
    }
}
