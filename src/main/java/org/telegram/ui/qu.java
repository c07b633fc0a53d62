package org.telegram.ui;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.ActionDialog;
import org.telegram.ui.Cells.SeekBarCell;
import org.telegram.ui.Components.MediaVideoPlayer;
import org.telegram.ui.Components.TrackValue;
import org.telegram.ui.Components.TrackView;

/** The track editor sheet: c2 the track, X1 and Y1 its five value rows and cells. */
public class qu extends ActionDialog {
    public TrackView T1;
    public Refresh a2;
    public vg.Track c2 = new vg.Track();
    public TrackValue[] X1 = new TrackValue[5];
    public SeekBarCell[] Y1 = new SeekBarCell[5];
    public Seek W1;
    /** The preview player that W1 seeks. */
    public final MediaVideoPlayer preview = new MediaVideoPlayer();

    /** Builds the track view and the five value rows; a2 redraws the sheet and W1 seeks the preview. */
    public qu(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        T1 = new TrackView(context);
        content.addView(T1, -1, 100);
        for (int i = 0; i < 5; i++) {
            X1[i] = new TrackValue();
            Y1[i] = new SeekBarCell(context);
            content.addView(Y1[i]);
        }
        setContentView(content);
        a2 = content::invalidate;
        W1 = (position, animated) -> preview.seekTo(position, !animated);
    }

    public interface Refresh {
        void e();
    }

    public interface Seek {
        void a(long position, boolean animated);
    }
}
