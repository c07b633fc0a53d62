package viewer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A front view and a back view that cross-fade. */
public class CrossfadeView extends FrameLayout {
    public View frontView;
    public View backView;

    public CrossfadeView(Context context) {
        super(context);
        frontView = new View(context);
        backView = new View(context);
        addView(backView);
        addView(frontView);
    }
}
