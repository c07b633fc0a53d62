/*
 * A runnable that makes a text selection: when run, it asks the helper to select from first to
 * second in the dispatcher's target view. block and kind are kept, but run reads neither.
 */
package app.dispatch;

import android.view.View;

import app.dispatch3.TaggedDispatcher;

import org.telegram.ui.Cells.BlockSelectionHelper;

/** Kind 4: selects first..second of the dispatcher's text cell. */
public final class TaggedRunnable implements Runnable {
    public final TaggedDispatcher dispatcher;
    public final eh.PageBlock block;
    public final int second;
    public final BlockSelectionHelper helper;
    public final int first;
    public final int kind;

    /**
     * Arguments come in the order block, second, helper, first, kind, so callers must keep first
     * and second in these places.
     */
    public TaggedRunnable(TaggedDispatcher dispatcher, eh.PageBlock block, int second, BlockSelectionHelper helper, int first, int kind) {
        this.dispatcher = dispatcher;
        this.block = block;
        this.second = second;
        this.helper = helper;
        this.first = first;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The target is cast to View at run time, so it must be a View by then.
        helper.select((View) dispatcher.target, first, second);
    }
}
