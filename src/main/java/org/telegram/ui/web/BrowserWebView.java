package org.telegram.ui.web;

import android.content.Context;
import android.webkit.WebView;

/** The browser's WebView; permissionsGranted is set once the page got any runtime permission. */
public class BrowserWebView extends WebView {
    public boolean permissionsGranted;

    public BrowserWebView(Context context) {
        super(context);
    }
}
