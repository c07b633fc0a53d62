package org.telegram.ui.web;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import callbacks.ResultCallback;

/**
 * The page's chrome client: a page's request for location, camera or microphone first asks the
 * user in the app; the answer goes to the Web*Callback of kind 0.
 */
public class WebPageState extends WebChromeClient {
    /** The in-app prompt now shown, or null when none is pending. */
    public Object pendingRequest;
    public final WebController controller;

    public WebPageState(WebController controller) {
        this.controller = controller;
        controller.webView.setWebChromeClient(this);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        ask(origin, new WebGeolocationCallback(this, callback, origin, 0));
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        boolean video = false;
        boolean audio = false;
        for (String resource : request.getResources()) {
            video |= PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource);
            audio |= PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource);
        }
        String origin = String.valueOf(request.getOrigin());
        if (video && audio) {
            ask(origin, new WebMediaPermissionCallback(this, request, request.getResources(), 0));
        } else if (audio) {
            ask(origin, new WebPermissionCallback(this, request, PermissionRequest.RESOURCE_AUDIO_CAPTURE, 0));
        } else if (video) {
            ask(origin, new WebPermissionCallback(this, request, PermissionRequest.RESOURCE_VIDEO_CAPTURE, 1));
        } else {
            request.deny();
        }
    }

    /** Shows the in-app yes/no prompt; cancelling it answers no. */
    private void ask(String origin, ResultCallback answer) {
        pendingRequest = new AlertDialog.Builder(controller.webView.getContext())
                .setMessage(origin)
                .setPositiveButton(android.R.string.ok, (d, which) -> answer.accept(true))
                .setNegativeButton(android.R.string.cancel, (d, which) -> answer.accept(false))
                .setOnCancelListener(d -> answer.accept(false))
                .show();
    }
}
