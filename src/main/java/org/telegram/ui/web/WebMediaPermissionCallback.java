/*
 * Runs a page's combined camera and microphone request in two steps. Kind 0 handles the in-app
 * prompt answer and, on yes, requests the CAMERA and RECORD_AUDIO permissions, continuing with a
 * kind 1 instance. That continuation grants the first two requested resources when the system
 * allows, and denies otherwise. A grant also marks the web view as having permissions.
 */
package org.telegram.ui.web;

import android.webkit.PermissionRequest;

import callbacks.ResultCallback;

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
                // Acts only while a prompt is pending and clears it at once, so only the first
                // answer is handled.
                if (owner.pendingRequest != null) {
                    owner.pendingRequest = null;
                    boolean booleanValue = (Boolean) obj;
                    if (booleanValue) {
                        PermissionHelper.requestPermissions(owner.controller.webView, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new WebMediaPermissionCallback(owner, request, resources, 1));
                    } else {
                        request.deny();
                    }
                    return;
                }
                return;
            default:
                boolean booleanValue2 = (Boolean) obj;
                if (booleanValue2) {
                    // Exactly the first two entries are granted, so resources must have at least
                    // two elements or this throws ArrayIndexOutOfBoundsException.
                    request.grant(new String[]{resources[0], resources[1]});
                    owner.controller.webView.permissionsGranted = true;
                    return;
                }
                request.deny();
                return;
        }
    }
}
