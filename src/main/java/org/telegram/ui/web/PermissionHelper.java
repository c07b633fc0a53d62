package org.telegram.ui.web;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import callbacks.ResultCallback;

/**
 * Asks Android for runtime permissions on behalf of a web page. LaunchActivity hands the answers
 * back through onRequestPermissionsResult.
 */
public final class PermissionHelper implements org.telegram.messenger.NotificationObserver {

    private static final SparseArray<ResultCallback> waiting = new SparseArray<>();
    private static int lastRequestCode = 500;

    /** Answers true at once when all are held, else asks the web view's activity. */
    public static void requestPermissions(BrowserWebView webView, String[] permissions, ResultCallback callback) {
        boolean held = true;
        for (String permission : permissions) {
            held &= webView.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.accept(true);
            return;
        }
        int requestCode = ++lastRequestCode;
        waiting.put(requestCode, callback);
        ((Activity) webView.getContext()).requestPermissions(permissions, requestCode);
    }

    /** Gives a waiting request true only when every permission was granted. */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        ResultCallback callback = waiting.get(requestCode);
        if (callback == null) {
            return;
        }
        waiting.remove(requestCode);
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.accept(granted);
    }

    /** The page of a web app this helper serves. */
    public final BrowserWebView webView;
    /** When the last QR text was passed to the page. */
    public long lastQrTime;
    public boolean qrPopupShown;

    public PermissionHelper(BrowserWebView webView) {
        this.webView = webView;
    }

    /** Passes an event, with its data or null, to the page's receiveEvent function. */
    public void sendEvent(String event, org.json.JSONObject data) {
        webView.evaluateJavascript("window.receiveEvent(" + org.json.JSONObject.quote(event) + ", " + data + ");", null);
    }

    /** The activity that shows this page's popups; none means no popup. */
    public Activity activity;
    /** The QR scanner popup opened after the camera permission was granted. */
    public android.app.Dialog openedPopup;

    /** Passes an event of a camera session to the page. */
    public void sendEvent(CameraSession session, String event, org.json.JSONObject data) {
        sendEvent(event, data);
    }

    /**
     * Permission answers reach this helper through an ObserverAdapter that holds it; it registers
     * for no event itself.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /** Bot web messages are taken only from trustedHost while checkOrigin is set. */
    public boolean checkOrigin;
    public String trustedHost;
    public CameraSession session;
    public final java.util.ArrayList<String> logs = new java.util.ArrayList<>();
    /** The bot events (type, data) the page sent. */
    public final java.util.ArrayList<String[]> events = new java.util.ArrayList<>();

    /** The address of the page the web view shows. */
    public String getCurrentUrl() {
        return webView.getUrl();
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
        return url == null ? null : android.net.Uri.parse(url).getHost();
    }
}
