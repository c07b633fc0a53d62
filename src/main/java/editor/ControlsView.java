/*
 * Playback controls view that stays hidden and out of layout until reveal() makes it visible.
 */
package editor;

import android.content.Context;
import android.view.View;

/** The editor's playback controls. */
public class ControlsView extends View {

    public ControlsView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void reveal() {
        setVisibility(VISIBLE);
    }
}
