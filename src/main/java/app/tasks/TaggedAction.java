package app.tasks;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AttachAlert;

/** The location picker's delegate for one map block; kind tells which role it plays. */
public final class TaggedAction {
    public final BaseFragment fragment;
    public final eh.BlockItem item;
    public final AttachAlert alert;
    public final int kind;

    public TaggedAction(BaseFragment fragment, eh.BlockItem item, AttachAlert alert, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.alert = alert;
        this.kind = kind;
    }
}
