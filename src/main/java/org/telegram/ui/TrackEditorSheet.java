package org.telegram.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.Cells.SeekBarCell;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.telegram.ui.Components.TrackValue;
import org.telegram.ui.Components.TrackView;

/** The track editor sheet: the track, and its five value rows and their cells. */
public class TrackEditorSheet extends ActionDialog {
    public TrackView trackView;
    public Refresh refresh;
    public vg.Track track = new vg.Track();
    public TrackValue[] values = new TrackValue[5];
    public SeekBarCell[] cells = new SeekBarCell[5];
    public Seek seek;
    /** The preview player that seek moves. */
    public final MediaVideoPlayer preview = new MediaVideoPlayer();

    /** Builds the track view and the five value rows; refresh redraws the sheet and seek seeks the preview. */
    public TrackEditorSheet(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        trackView = new TrackView(context);
        content.addView(trackView, ViewGroup.LayoutParams.MATCH_PARENT, 100);
        for (int i = 0; i < 5; i++) {
            values[i] = new TrackValue();
            cells[i] = new SeekBarCell(context);
            content.addView(cells[i]);
        }
        setContentView(content);
        refresh = content::invalidate;
        seek = (position, animated) -> preview.seekTo(position, !animated);
    }

    public interface Refresh {
        void redraw();
    }

    public interface Seek {
        void seekTo(long position, boolean animated);
    }
}
