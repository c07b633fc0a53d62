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

    /** A gift's background: centre and edge colours, and the pattern and text colours over it. */
    public static class starGiftAttributeBackdrop extends TLObject {
        public int center_color;
        public int edge_color;
        public int pattern_color;
        public int text_color;
    }

    /** A gift's pattern, drawn as a document. */
    public static class starGiftAttributePattern extends TLObject {
        public long document_id;
    }

    /** Names a gift saved on a profile. */
    public static class InputSavedStarGift extends TLObject {
        public int msg_id;
    }

    public static class deleteStarGift extends TLObject {
        public InputSavedStarGift stargift;
    }
}
