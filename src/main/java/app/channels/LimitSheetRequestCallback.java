package app.channels;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Gets the server's answer to a request the limit sheet sent (mode 0: the list of channels with a
 * public link, mode 1: a freed public link). A failed request leaves the list as it is.
 */
public final class LimitSheetRequestCallback implements RequestDelegate {
    public final PublicLinksLimitSheet sheet;
    public final int mode;

    public LimitSheetRequestCallback(PublicLinksLimitSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    /** A freed link asks for the list again; the list's reply replaces the sheet's list on the UI thread. */
    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        if (error != null) {
            return;
        }
        if (mode == 1) {
            sheet.loadChannels();
            return;
        }
        TLRPC.messages_Chats reply = (TLRPC.messages_Chats) response;
        AndroidUtilities.runOnUIThread(() -> {
            sheet.chats.clear();
            sheet.chats.addAll(reply.chats);
        });
    }
}
