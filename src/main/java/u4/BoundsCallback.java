package u4;

import android.view.View;

/** The bounds a layout checks children against: j/m the parent's start/end, n the child at an index, h/p a child's start/end. */
public interface BoundsCallback {
    int j();

    int m();

    View n(int index);

    int h(View child);

    int p(View child);
}
