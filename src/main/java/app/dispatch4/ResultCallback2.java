/*
 * Object callback that handles a progress object for one key and a set of peer items. Act 0 starts
 * the progress and asks the owner to request the peer, passing on a dialog callback. Every other
 * act hands the result straight to the owner together with the first item.
 */
package app.dispatch4;

import org.telegram.messenger.ObjectCallback;

public final class ResultCallback2 implements ObjectCallback {
    public final DialogsHost owner;
    public final Long    key;
    public final int act;
    public final data.PeerItem[] items;

    public ResultCallback2 (DialogsHost owner, Long key, data.PeerItem[] items, int act) {
        this.act      =   act;
        this.owner    = owner;
        this.key      =   key;
        this.items    = items;
    }

    @Override
    public final void run (Object arg1) {
        switch (act) {
            case 0 : requestAndHandle((feedback.Progress) arg1); break;
            default : handleDirectly((feedback.Progress) arg1); break;
        }
    }

    private void requestAndHandle (feedback.Progress progress) {
        progress.begin();
        // Unboxing the Long key throws NullPointerException if key is null.
        long long_key = key;
        owner.requestPeer(long_key, new dialogs.DialogCallbacks(owner, progress, items, 8));
    }

    private void handleDirectly (feedback.Progress progress) {
        // A null second argument is passed, and only items[0] is used, so an empty array throws.
        owner.handleResult(key, null, progress, items[0]);
    }

}
