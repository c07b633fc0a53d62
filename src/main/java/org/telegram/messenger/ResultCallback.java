package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** Gets the results of an inline query: a list, a document, or one result. */
public interface ResultCallback {
    void onListReceived(ArrayList list);

    void onDocumentReceived(TLRPC.TL_document document, String query);

    void onResult(TLRPC.BotInlineResult result, boolean notify, int scheduleDate);
}
