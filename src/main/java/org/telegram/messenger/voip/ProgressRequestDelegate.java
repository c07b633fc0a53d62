package org.telegram.messenger.voip;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AccountSheet;

import progress.ButtonProgress;

/** Ends the progress on the UI thread; kind 4 (gift deleted) closes the sheet when the server agreed. */
public final class ProgressRequestDelegate implements RequestDelegate {

    public final AccountSheet sheet;
    public final ButtonProgress progress;
    public final long id;
    public final int kind;

    public ProgressRequestDelegate(AccountSheet sheet, ButtonProgress progress, long id, int kind) {
        this.sheet = sheet;
        this.progress = progress;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        AndroidUtilities.runOnUIThread(() -> {
            progress.end();
            if (error == null && kind == 4) {
                sheet.dismiss();
            }
        });
    }
}
