package org.telegram.ui;

import org.telegram.messenger.ObjectCallback;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Gives a story request's response to its callback.
 */
public final class hv0 implements Runnable {

    public final wg.s2_2 owner;
    public final TLObject response;
    public final TL_stories.StoryItem item;
    public final ObjectCallback callback;
    public final int kind;

    public hv0(wg.s2_2 owner, TLObject response, TL_stories.StoryItem item, ObjectCallback callback, int kind) {
        this.owner = owner;
        this.response = response;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.run(response);
    }
}
