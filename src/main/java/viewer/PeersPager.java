package viewer;

import android.view.View;

/** The pager of peer views; currentPeerView is the one on screen, or null. */
public final class PeersPager {
    public View currentPeerView;

    public View getCurrentPeerView() {
        return currentPeerView;
    }
}
