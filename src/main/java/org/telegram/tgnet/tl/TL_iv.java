package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Instant-view page blocks and rich text.
 */
public class TL_iv {

    public static class PageBlock extends TLObject {
    }

    /** A photo or video block; w and h are the media's size in pixels; photo is what it shows. */
    public static class pageBlockPhoto extends PageBlock {
        public int w;
        public int h;
        public RichText caption;
        public org.telegram.tgnet.TLRPC.Photo photo;
    }

    /** A video block: its photo is the poster, video the file that plays. */
    public static class pageBlockVideo extends pageBlockPhoto {
        public org.telegram.tgnet.TLRPC.Document video;
    }

    public static class pageBlockCollage extends PageBlock {
        public ArrayList<PageBlock> items = new ArrayList<>();
    }

    public static class RichText extends TLObject {
    }

    public static class textPlain extends RichText {
        public String text;
    }

    public static class textConcat extends RichText {
        public ArrayList<RichText> texts = new ArrayList<>();
    }

    /** A link: its text, and url the address it goes to. */
    public static class textUrl extends RichText {
        public RichText text;
        public String url;
    }

    /** A custom emoji; alt is the plain emoji shown until it loads. */
    public static class textCustomEmoji extends RichText {
        public long document_id;
        public String alt;
    }

    public static class textButton extends RichText {
        public RichText text;
        public TL_keyboard.RichButtonStyle style;
        public TL_keyboard.InlineButtonType type;
    }

    /** A place on a map. */
    public static class pageBlockMap extends PageBlock {
        public TLRPC.GeoPoint geo;
    }

    public static class pageBlockParagraph extends PageBlock {
        public RichText text;
    }
}
