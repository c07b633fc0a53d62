/*
 * A Runnable that captures a story request's response and hands it to the callback when run.
 * Owner, item and kind are stored as fields beside it.
 */
package org.telegram.ui;

import org.telegram.messenger.ObjectCallback;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Gives a story request's response to its callback.
 */
public final class StoryResponseTask implements Runnable {

    public final wg.StoryViewer owner;
    public final TLObject response;
    public final TL_stories.StoryItem item;
    public final ObjectCallback callback;
    public final int kind;

    public StoryResponseTask(wg.StoryViewer owner, TLObject response, TL_stories.StoryItem item, ObjectCallback callback, int kind) {
        this.owner = owner;
        this.response = response;
        this.item = item;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Passes the response exactly as captured, so a null response reaches the callback as
        // null.
        callback.run(response);
    }
}
