package org.telegram.ui.web;

import android.content.Context;

/**
 * A bot's web app view, with the helper that checks what it may do.
 */
public final class BotWebView extends BrowserWebView {

    public PermissionHelper permissionHelper;

    public BotWebView(Context context) {
        super(context);
    }
}
