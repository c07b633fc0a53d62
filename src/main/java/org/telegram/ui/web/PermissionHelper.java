package org.telegram.ui.web;

import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * Guards a bot web view: the trusted host its messages must come from, its camera session and its
 * log, and the bot events it received (type, data).
 */
public final class PermissionHelper {

    public final WebView webView;
    public boolean checkOrigin;
    public String trustedHost;
    public CameraSession session;
    public final ArrayList<String> logs = new ArrayList<>();
    public final ArrayList<String[]> events = new ArrayList<>();

    public PermissionHelper(WebView webView) {
        this.webView = webView;
    }

    /** The host of the page the web view shows. */
    public String getOriginHost() {
        return extractHost(webView.getUrl());
    }

    public void log(String message) {
        logs.add(message);
    }

    public CameraSession currentSession() {
        return session;
    }

    /** The host of a URL, or null. */
    public static String extractHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }
}
