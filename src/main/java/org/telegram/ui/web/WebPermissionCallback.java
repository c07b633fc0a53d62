/*
 * Runs a page's request for a single web resource through an in-app prompt followed by one Android
 * permission request. Kind 0 leads to a RECORD_AUDIO request that continues as kind 2. Kind 1
 * leads to a CAMERA request that continues as any other kind, which reaches the default case. Both
 * continuations grant just the one stored resource on success and set the web view's
 * permissionsGranted flag, or deny the request otherwise. A no at the prompt denies it at once.
 */
package org.telegram.ui.web;

import android.webkit.PermissionRequest;

import callbacks.ResultCallback;

public final class WebPermissionCallback implements ResultCallback {
    /**
     * 0 and 1 are the prompt stages for microphone and camera; 2 and any other value are the
     * system-permission stages, and they behave the same.
     */
    public final int kind;
    public final WebPageState owner;
    public final PermissionRequest request;
    public final String resource;

    public WebPermissionCallback(WebPageState owner, PermissionRequest request, String resource, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.resource = resource;
    }

    public void accept(Object obj) {
        switch (kind) {
            case 0:
                WebPageState state = owner;
                // Only the first answer to a pending prompt is handled
                if (state.pendingRequest != null) {
                    state.pendingRequest = null;
                    boolean booleanValue = (Boolean) obj;
                    PermissionRequest request2 = request;
                    if (!booleanValue) {
                        request2.deny();
                        return;
                    }
                    // Kind 2 is the microphone continuation, so the system answer ends up in the
                    // case 2 branch below.
                    PermissionHelper.requestPermissions(state.controller.webView, new String[]{"android.permission.RECORD_AUDIO"}, new WebPermissionCallback(state, request2, resource, 2));
                    return;
                }
                return;
            case 1:
                WebPageState state2 = owner;
                // The same single-answer guard as kind 0: pendingRequest is cleared before acting,
                // and a null value means nothing is done.
                if (state2.pendingRequest != null) {
                    state2.pendingRequest = null;
                    boolean booleanValue2 = (Boolean) obj;
                    PermissionRequest request3 = request;
                    if (!booleanValue2) {
                        request3.deny();
                        return;
                    }

                    // Kind 3 has no case of its own and reaches the default branch, which grants
                    // or denies the same way as case 2.
                    PermissionHelper.requestPermissions(state2.controller.webView, new String[]{"android.permission.CAMERA"}, new WebPermissionCallback(state2, request3, resource, 3));
                    return;
                }

                return;
            case 2:
                WebPageState state3 = owner;
                boolean booleanValue3 = (Boolean) obj;

                if (booleanValue3) {
                    // Only the single stored resource is granted, even if the page asked for more.
                    request.grant(new String[]{resource});
                    state3.controller.webView.permissionsGranted = true;
                    return;
                }
                request.deny();
                return;
            default:
                WebPageState state4 = owner;
                boolean booleanValue4 = (Boolean) obj;

                if (booleanValue4) {
                    // Camera continuation: a grant again sets permissionsGranted, and a refusal
                    // denies the web request.
                    request.grant(new String[]{resource});
                    state4.controller.webView.permissionsGranted = true;
                    return;
                }
                request.deny();
                return;
        }
    }
}
