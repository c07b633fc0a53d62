package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * The TL types of stories.
 */
public class TL_stories {

    public static class StoryItem extends TLObject {
        public int id;
    }
}
