/*
 * Three methods only; androidx.webkit's interface has more, such as getTracingController.
 */
package d5;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Stands for androidx.webkit's provider-factory adapter interface. */
public interface ProviderFactory {
    String[] supportedFeatures();

    WebViewProviderBoundaryInterface createWebView(WebView view);

    StaticsBoundaryInterface getStatics();
}
