/*
 * Runs one of two jobs, chosen by kind. With the first constructor, kind stays 0: it logs the
 * commit, tells the session the change is settled, then runs onDone if one was given. With the
 * second constructor and kind 8, it stores a widget request's response in its host, clears the
 * item's loading flag and redraws the view.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPCMls;

/**
 * Continues a commit that the server took: the change is settled at the server's epoch.
 */
public final class MlsCommitTask implements Runnable {

    public final MessageSyncManager session;
    public final AbstractDerivation change;
    public final byte[] payload;
    public final long epoch;
    public final TLRPCMls.TL_mls_commitResult result;
    public final Runnable onDone;

    public MlsCommitTask(MessageSyncManager session, AbstractDerivation change, byte[] payload, long epoch,
            TLRPCMls.TL_mls_commitResult result, Runnable onDone) {
        this.session = session;
        this.change = change;
        this.payload = payload;
        this.epoch = epoch;
        this.result = result;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        // Kind-8 tasks come only from the second constructor, which leaves session, change and
        // result null, so they must return here before the commit path.
        if (kind == 8) {
            runRequestDone();
            return;
        }
        // The epoch logged is the one in the server's result, not the epoch field passed in.
        AppLog.debug("mls: " + change.getAlgorithm() + " is committed at epoch " + result.epoch);
        session.onCommitDone(change);
        if (onDone != null) {
            onDone.run();
        }
    }

    /** Kind 8: a widget's request answered; its host keeps the answer by id. */
    public int kind;
    public widgets.RequestHost host;
    public org.telegram.tgnet.TLObject response;
    public long id;
    public android.view.View view;
    public widgets.RequestItem item;
    public MessagesController controller;

    public MlsCommitTask(widgets.RequestHost host, org.telegram.tgnet.TLObject response, long id, android.view.View view,
            widgets.RequestItem item, MessagesController controller, int kind) {
        // Chains to the commit constructor with null MLS fields and epoch 0; only the request
        // fields set below are used by these tasks.
        this(null, null, null, 0, null, null);
        this.host = host;
        this.response = response;
        this.id = id;
        this.view = view;
        this.item = item;
        this.controller = controller;
        this.kind = kind;
    }

    private void runRequestDone() {
        // A null response leaves any earlier result for this id in place, but the loading flag is
        // still cleared and the view redrawn.
        if (response != null) {
            host.results.put(id, response);
        }
        item.loading = false;
        view.invalidate();
    }
}
