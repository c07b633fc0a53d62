package dialogs;

import app.dispatch4.DialogsHost;

/**
 * Follow-ups of dialog requests; kind 8: a requested peer is handed to the host with the first
 * item.
 */
public final class DialogCallbacks {
    public final DialogsHost owner;
    public final feedback.Progress progress;
    public final data.PeerItem[] items;
    public final int kind;

    public DialogCallbacks(DialogsHost owner, feedback.Progress progress, data.PeerItem[] items, int kind) {
        this.owner = owner;
        this.progress = progress;
        this.items = items;
        this.kind = kind;
    }

    public void onPeer(long peerId, Object peer) {
        owner.handleResult(peer == null ? null : peerId, peer, progress, items[0]);
    }
}
