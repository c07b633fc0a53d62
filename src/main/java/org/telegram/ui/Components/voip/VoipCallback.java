package org.telegram.ui.Components.voip;

import android.net.Uri;
import android.webkit.WebView;

import app.dispatch.ShapeRect;

/**
 * Gets messages posted by a web view.
 */
public interface VoipCallback {
    void onMessageReceived(WebView view, ShapeRect message, Uri sourceOrigin, boolean isMainFrame, reply.ReplyProxy replyProxy);
}
