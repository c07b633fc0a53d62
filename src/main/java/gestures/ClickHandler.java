package gestures;

import android.view.View;

/** Decides whether a long press at (x, y) is handled. */
public interface ClickHandler {
    boolean handleLongPress(View view, float x, float y);
}
