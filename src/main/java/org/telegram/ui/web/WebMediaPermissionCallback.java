package org.telegram.ui.web;

import android.webkit.PermissionRequest;

import callbacks.ResultCallback;

/**
 * Handles a web request for camera and microphone together. Kind 0 takes the in-app prompt answer;
 * any other kind takes the Android permission result.
 */
public final class WebMediaPermissionCallback implements ResultCallback {
    public final int kind;
    public final WebPageState owner;
    public final PermissionRequest request;
    public final String[] resources;

    public WebMediaPermissionCallback(WebPageState owner, PermissionRequest request, String[] resources, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.resources = resources;
    }

    public void accept(Object obj) {
        switch (kind) {
            case 0:
                WebPageState state = owner;
                // Acts only while a prompt is pending, and clears it first so later answers fall
                // through.
                if (state.pendingRequest != null) {
                    state.pendingRequest = null;
                    boolean booleanValue = (Boolean) obj;
                    PermissionRequest request2 = request;
                    String[] strArr = resources;
                    if (booleanValue) {
                        // Both Android permissions are requested at once, and a single boolean
                        // comes back for the pair.
                        PermissionHelper.requestPermissions(state.controller.webView, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new WebMediaPermissionCallback(state, request2, strArr, 1));
                    } else {
                        request2.deny();
                    }
                    return;
                }
                return;
            default:
                WebPageState state2 = owner;
                boolean booleanValue2 = (Boolean) obj;
                if (booleanValue2) {
                    // Only the first two resources are granted, so an array shorter than two
                    // throws here.
                    request.grant(new String[]{resources[0], resources[1]});
                    state2.controller.webView.permissionsGranted = true;
                    return;
                }
                request.deny();
                return;
        }
    }
}
