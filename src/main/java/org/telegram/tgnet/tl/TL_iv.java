package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** Instant-view page types. */
public class TL_iv {
    public static class PageBlock extends TLObject {
    }
}
