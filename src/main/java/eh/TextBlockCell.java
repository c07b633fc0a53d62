package eh;

import android.content.Context;
import android.view.View;

/** A text block's view: its host, item, text state and whether its selection is locked. */
public final class TextBlockCell extends View {
    public EditorHost host;
    public BlockItem item;
    public final State state = new State();
    public boolean selectionLocked;

    public TextBlockCell(Context context) {
        super(context);
    }

    public void refreshLayout() {
        requestLayout();
        invalidate();
    }

    /** The text's revision, raised on each edit. */
    public static final class State {
        public int revision;
    }
}
