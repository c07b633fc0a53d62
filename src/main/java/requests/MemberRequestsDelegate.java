package requests;

import android.util.LongSparseArray;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The join requests of a chat, shown in a fragment: the requesting users and the open preview.
 */
public final class MemberRequestsDelegate {

    public final BaseFragment fragment;
    public final int currentAccount;
    public final boolean isChannel;
    public final LongSparseArray<TLRPC.User> users = new LongSparseArray<>();
    public TLRPC.TL_chatInviteImporter selectedImporter;
    public PreviewDialog previewDialog;
    public boolean needRestoreList;

    public MemberRequestsDelegate(BaseFragment fragment, int currentAccount, boolean isChannel) {
        this.fragment = fragment;
        this.currentAccount = currentAccount;
        this.isChannel = isChannel;
    }
}
