/*
 * Strip view holding track items and a playback position, which it redraws whenever the position
 * moves.
 */
package editor;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/** The track strip under the preview. */
public class TrackView extends View {
    public final ArrayList<TrackItem> items = new ArrayList<>();
    public long position;

    public TrackView(Context context) {
        super(context);
    }

    public void seekTo(long position, boolean exact) {
        this.position = position;
        // Schedules a redraw so the strip shows the new position.
        invalidate();
    }
}
