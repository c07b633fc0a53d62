package entities;

import android.content.Context;
import android.view.View;

/** A media item placed on the editor canvas. */
public class MediaEntityView extends View {

    public MediaEntityView(Context context) {
        super(context);
    }
}
