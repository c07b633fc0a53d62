package org.chromium.support_lib_boundary;

import android.webkit.WebView;

/** Stands for the Chromium WebView provider factory's support-library boundary. */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    Object createWebView(WebView view);

    Object getStatics();
}
