/*
 * Plain view over the editor preview; setViewHidden switches it between GONE and VISIBLE.
 */
package editor;

import android.content.Context;
import android.view.View;

/** The layer over the editor's preview. */
public class EditorOverlay extends View {

    public EditorOverlay(Context context) {
        super(context);
    }

    public void setViewHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }
}
