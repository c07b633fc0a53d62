package listeners;

import android.content.DialogInterface;

import requests.MemberRequestsDelegate;

/**
 * Dialog dismiss callbacks selected by kind; kind 10 forgets a join request's closed preview.
 */
public final class DismissListenerDispatcher implements DialogInterface.OnDismissListener {

    public final Object target;
    public final int kind;

    public DismissListenerDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MemberRequestsDelegate) target).previewDialog = null;
    }
}
