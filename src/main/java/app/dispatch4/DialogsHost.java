package app.dispatch4;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;

/**
 * A dialogs screen that opens chats: peers with a positive id are users, negative are chats.
 */
public class DialogsHost extends BaseFragment {

    public void openPeer(long peerId) {
        Bundle args = new Bundle();
        args.putLong(peerId > 0 ? "user_id" : "chat_id", Math.abs(peerId));
        presentFragment(new ChatActivity(args));
    }

    /** Looks the peer up in this account's cache and hands it (null when unknown) to callbacks. */
    public void requestPeer(long peerId, dialogs.DialogCallbacks callbacks) {
        Object peer = peerId > 0 ? getMessagesController().getUser(peerId) : getMessagesController().chats.get(-peerId);
        callbacks.onPeer(peerId, peer);
    }

    /** Ends the progress, keeps the peer on the item, and opens the peer when there is one. */
    public void handleResult(Long peerId, Object peer, feedback.Progress progress, data.PeerItem item) {
        progress.end();
        item.peer = peer;
        if (peerId != null) {
            openPeer(peerId);
        }
    }
}
