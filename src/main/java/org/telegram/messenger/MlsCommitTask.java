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
        AppLog.debug("mls: " + change.getAlgorithm() + " is committed at epoch " + result.epoch);
        session.onCommitDone(change);
        if (onDone != null) {
            onDone.run();
        }
    }
}
