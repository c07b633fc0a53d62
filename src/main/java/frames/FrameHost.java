/*
 * Holds a mutable reference to a canvas view, null until set.
 */
package frames;

import android.view.View;

public final class FrameHost {
    public View canvasView;
}
