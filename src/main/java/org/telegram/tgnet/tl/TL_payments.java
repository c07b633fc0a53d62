package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * Payments TL types.
 */
public class TL_payments {
    /** An affiliate program the user joined with a bot. */
    public static class connectedBotStarRef extends TLObject {
        public long bot_id;
    }
}
