package editor;

import android.view.View;

/** A list cell that shows a preview view. */
public final class PreviewCell {
    public final View view;

    public PreviewCell(View view) {
        this.view = view;
    }
}
