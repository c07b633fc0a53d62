/*
 * Runs a web page's geolocation request in two steps. Kind 0 receives the answer to the in-app
 * prompt and, on yes, asks Android for the coarse and fine location permissions, with a kind 1
 * instance as the continuation. Kind 1 passes the system result to the WebView callback with
 * retain set to false. On a grant the web view is marked as having permissions.
 */
package org.telegram.ui.web;

import android.webkit.GeolocationPermissions;

import callbacks.ResultCallback;

public final class WebGeolocationCallback implements ResultCallback {
    public final GeolocationPermissions.Callback callback;
    public final int kind;
    public final WebPageState owner;
    public final String origin;

    public WebGeolocationCallback(WebPageState owner, GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.origin = origin;
    }

    public void accept(Object obj) {
        switch (kind) {
            case 0:
                // A null pendingRequest means the prompt was already answered or dismissed;
                // clearing it first means later answers are ignored.
                if (owner.pendingRequest != null) {
                    owner.pendingRequest = null;
                    boolean booleanValue = (Boolean) obj;
                    if (booleanValue) {
                        PermissionHelper.requestPermissions(owner.controller.webView, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, new WebGeolocationCallback(owner, callback, origin, 1));
                        return;
                    }
                    // The third argument, retain, is false, so the WebView does not remember the
                    // denial for this origin.
                    callback.invoke(origin, false, false);
                    return;
                }
                return;
            default:
                boolean booleanValue2 = (Boolean) obj;
                // Kind 1, and any other kind, forwards the system answer without retaining it, so
                // the page is asked again next time.
                callback.invoke(origin, booleanValue2, false);
                if (booleanValue2) {
                    owner.controller.webView.permissionsGranted = true;
                    return;
                }
                return;
        }
    }
}
