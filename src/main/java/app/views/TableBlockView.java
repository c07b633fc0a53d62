package app.views;

import android.view.View;

/**
 * A table of an article, inside its block.
 */
public final class TableBlockView {
    public Block parentBlock;
    public View parentView;

    /** The article block the table sits in. */
    public static final class Block {
        public View view;
    }
}
