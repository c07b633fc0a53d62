package dialogs;

import org.telegram.ui.ActionBar.BaseFragment;

/** A dialog of the given kind that belongs to a fragment. */
public final class ActionDialog extends org.telegram.ui.ActionBar.ActionDialog {
    public final BaseFragment fragment;
    public final int kind;
    public final boolean flag;

    public ActionDialog(BaseFragment fragment, int kind, boolean flag) {
        super(fragment.getParentActivity());
        this.fragment = fragment;
        this.kind = kind;
        this.flag = flag;
    }
}
