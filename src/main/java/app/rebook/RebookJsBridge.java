/*
 * Lets page JavaScript in a WebView call into the RebookWebViewActivity it was built with, passing
 * two strings on to that activity.
 */
package app.rebook;

import android.webkit.JavascriptInterface;

import de.braberio.orders.ui.rebooking.RebookWebViewActivity;

import org.jetbrains.annotations.NotNull;

public final class RebookJsBridge {
    public final RebookWebViewActivity activity;

    public RebookJsBridge(RebookWebViewActivity webviewactivity) {
        this.activity = webviewactivity;
    }

    @JavascriptInterface
    public final void onOrderRebookSuccess(@NotNull String acceptLanguage, @NotNull String orderId) {
        RebookWebViewActivity webViewActivity = this.activity;
        webViewActivity.setAcceptLanguage(acceptLanguage);
        webViewActivity.setInstallationId(orderId);
    }
}
