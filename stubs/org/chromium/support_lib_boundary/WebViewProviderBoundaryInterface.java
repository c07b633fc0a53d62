package org.chromium.support_lib_boundary;

/** Stands for the Chromium WebView support-library boundary interface of that name; used as a proxy type only. */
public interface WebViewProviderBoundaryInterface {
}
