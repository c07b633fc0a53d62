package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * The TL types of stars and star gifts.
 */
public class TL_stars {

    public static class StarGift extends TLObject {
    }

    public static class SavedStarGift extends TLObject {
        public boolean unsaved;
    }

    public static class TL_starGiftCollection extends TLObject {
        public String title;
    }

    public static class TL_starGiftUnique extends StarGift {
        public long id;
    }
}
