/*
 * Wraps the toolbar's view, which is given at construction and kept in a public field.
 */
package editor;

import android.view.View;

/** The editor's toolbar. */
public final class ToolbarLayout {
    public View toolbarView;

    public ToolbarLayout(View toolbarView) {
        this.toolbarView = toolbarView;
    }
}
