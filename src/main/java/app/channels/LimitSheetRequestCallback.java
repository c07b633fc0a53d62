package app.channels;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Gets the server's answer to a request the limit sheet sent (mode 1: a freed public link).
 */
public final class LimitSheetRequestCallback implements RequestDelegate {
    public final PublicLinksLimitSheet sheet;
    public final int mode;

    public LimitSheetRequestCallback(PublicLinksLimitSheet sheet, int mode) {
        this.sheet = sheet;
        this.mode = mode;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
    }
}
