package u4;

import android.view.View;

/** The bounds a layout checks children against: the parent's start and end, and each child's. */
public interface BoundsCallback {
    int getParentStart();

    int getParentEnd();

    View getChildAt(int index);

    int getChildStart(View child);

    int getChildEnd(View child);
}
