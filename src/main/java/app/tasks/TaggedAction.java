package app.tasks;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.AttachAlert;

/** The location picker's delegate for one map block; kind tells which role it plays. */
public final class TaggedAction implements AttachAlert.LocationDelegate {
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

    /** Kind 9: the picked place goes into the map block, whose row then shows it. */
    @Override
    public void didSelectLocation(TLRPC.GeoPoint place) {
        ((TL_iv.pageBlockMap) item.block).geo = place;
        ((eh.BlockCell) ((eh.PageEditorFragment) fragment).editorView.cellOf(item)).delegate.onBlockUpdated();
    }
}
