/*
 * Holder that gives the page's chrome client its WebView.
 */
package org.telegram.ui.web;

/** Holds the page's WebView. */
public final class WebController {
    public BrowserWebView webView;

    public WebController(BrowserWebView webView) {
        this.webView = webView;
    }
}
