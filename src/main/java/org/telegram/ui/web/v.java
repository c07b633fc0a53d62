/*
 * Step that ends an invoice or address-name check on the web-app screen. Both public constructors
 * drop their extra arguments and keep only owner, response, error and, in the address form, the
 * progress dialog. run closes the dialog before passing the reply on.
 */
package org.telegram.ui.web;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.w1_2;

/**
 * Hands an invoice or address check reply to the web-app screen, closing the progress dialog if
 * one is open.
 */
public final class v implements Runnable {

    public final x0_2 owner;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final w1_2 progressDialog;

    public v(x0_2 owner, TLRPC.TL_error error, String type, TLRPC.TL_inputInvoiceSlug slug, TLObject response) {
        // The invoice form has no progress dialog, so run skips the dismiss.
        this(owner, response, error, null);
    }

    public v(x0_2 owner, TLObject response, String[] addressName, TLRPC.TL_error error, w1_2 progressDialog) {
        this(owner, response, error, progressDialog);
    }

    private v(x0_2 owner, TLObject response, TLRPC.TL_error error, w1_2 progressDialog) {
        this.owner = owner;
        this.response = response;
        this.error = error;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        owner.setReply(response, error);
    }
}
