package app.views;

import android.view.View;

/**
 * The article reader.
 */
public final class ArticleViewer {
    /** Redraws a block's view. */
    public static void invalidateBlock(View view) {
        view.invalidate();
    }
}
