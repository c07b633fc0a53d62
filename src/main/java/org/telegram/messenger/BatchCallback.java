package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Kind 0: gets the store's answer for one batch of an ImageRequest; its keys are no longer under
 * way and the answer is kept by dialog.
 */
public final class BatchCallback {

    public final ImageRequest request;
    public final long dialogId;
    public final ArrayList keys;
    public final HashMap batch;
    public final int kind;
    public ArrayList result;

    public BatchCallback(ImageRequest request, long dialogId, ArrayList keys, HashMap batch, int kind) {
        this.request = request;
        this.dialogId = dialogId;
        this.keys = keys;
        this.batch = batch;
        this.kind = kind;
    }

    public void onResult(ArrayList found) {
        result = found;
        synchronized (request.found) {
            request.found.put(dialogId, found);
        }
        request.loadingKeys.removeAll(keys);
    }
}
