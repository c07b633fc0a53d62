package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * The server's answer to published key packages (kind 1): ends the publishing and, once they are
 * taken, checks this account's keys in the key log.
 */
public final class KeyPackageResponse implements RequestDelegate {

    public final KeyLogSource source;
    public final int kind;

    public KeyPackageResponse(KeyLogSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        synchronized (source) {
            source.busy = false;
        }
        if (error != null) {
            AppLog.debug("mls: key packages were not taken: " + error.text);
            return;
        }
        MlsKeyLogStore.getInstance(source.account).requestKeyLog();
    }
}
