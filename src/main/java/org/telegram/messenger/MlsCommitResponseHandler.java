/*
 * Request callback for an mls commit. A commit result with no error goes, with the session, group,
 * payload and epoch, to an MlsCommitTask on the global queue. Anything else is logged and reported
 * to the session as a failed commit for chatId.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;

public final class MlsCommitResponseHandler implements RequestDelegate {
    public final MessageSyncManager session;
    public final AbstractDerivation group;
    public final long chatId;
    public final byte[] payload;
    public final long epoch;
    public final Runnable onDone;

    public MlsCommitResponseHandler(MessageSyncManager session, AbstractDerivation group, long chatId,
            byte[] payload, long epoch, Runnable onDone) {
        this.session = session;
        this.group = group;
        this.chatId = chatId;
        this.payload = payload;
        this.epoch = epoch;
        this.onDone = onDone;
    }

    @Override
    public final void run(TLObject response, TLRPC.TL_error errorObj) {
        // A null error with a response of any other type also takes the failure path.
        if (errorObj == null && response instanceof TLRPCMls.TL_mls_commitResult) {
            TLRPCMls.TL_mls_commitResult result = (TLRPCMls.TL_mls_commitResult) response;

            Utilities.globalQueue.postRunnable(new MlsCommitTask(session, group, payload, epoch, result, onDone));
            return;
        }

        // The error text is appended only when an error object exists; onDone is passed on only in
        // the success path.
        AppLog.debug("mls: " + group.getAlgorithm() + " went unanswered" + (errorObj != null ? (": " + errorObj.text) : ""));
        session.onCommitFailed(chatId);
    }
}
