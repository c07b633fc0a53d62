package viewer;

import android.view.View;

/** A pager of peer views with a panel that slides over them. */
public final class PeerViewer {
    public TransitionHelper transitionHelper = new TransitionHelper();
    public ViewerMetrics metrics = new ViewerMetrics();
    public PeersPager peersPager = new PeersPager();
    public View containerView;
    public float offset;
    public Object animator;

    public PeerViewer(View containerView) {
        this.containerView = containerView;
    }
}
