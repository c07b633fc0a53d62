/*
 * Posted work that records one bot web event: run appends the type and data pair to the helper's
 * events list. The web view, camera session and kind are kept, but run does not read them.
 */
package org.telegram.ui.web;

import android.webkit.WebView;

/**
 * Hands a bot web event (type, data) to the web view's helper.
 */
public final class BotEventRunnable implements Runnable {

    public final PermissionHelper helper;
    public final WebView webView;
    public final CameraSession session;
    public final String type;
    public final String data;
    public final int kind;

    public BotEventRunnable(PermissionHelper helper, WebView webView, CameraSession session, String type, String data, int kind) {
        this.helper = helper;
        this.webView = webView;
        this.session = session;
        this.type = type;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        helper.events.add(new String[]{type, data});
    }
}
