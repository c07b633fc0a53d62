/*
 * Plain-flag models of a dialog, its pager and that pager's current peer view, each answering from
 * a public field; the delegate keeps the dialog it was built with.
 */
package viewer;

/** Peeks inside a dialog: its pager's current peer view can hold the peek open. */
public final class DialogPeekDelegate {

    public static final class PeerView {
        public boolean holding;

        /**
         * Answers from the holding field alone; checkChildren does not change the result.
         */
        public boolean isHolding(boolean checkChildren) {
            return holding;
        }
    }

    public static final class Pager {
        public final PeerView currentPeerView = new PeerView();
        public boolean busy;

        public PeerView getCurrentPeerView() {
            return currentPeerView;
        }

        /**
         * Reports the busy field whatever includeScroll is.
         */
        public boolean isBusy(boolean includeScroll) {
            return busy;
        }
    }

    public static final class Dialog {
        public final Pager pager = new Pager();
        public boolean closed;

        /**
         * Sets closed whether or not animated is true.
         */
        public void close(boolean animated) {
            closed = true;
        }
    }

    public final Dialog dialog;

    public DialogPeekDelegate(Dialog dialog) {
        this.dialog = dialog;
    }
}
