/*
 * Routes WebView callbacks for three screens through one client, choosing behavior by the integer
 * kind and casting the untyped host to the matching screen. For the legal notice and seat map
 * screens it swaps the loading indicator for the WebView when a page finishes or an error arrives.
 * For the rebooking screen it watches finished URLs to report success through injected JavaScript
 * or to cancel and close the activity, and it sends PDF links to an external viewer. A kind that
 * does not match its host type fails with a ClassCastException on the first callback that casts.
 */
package app.lannerio

import android.app.Activity
import android.net.http.SslError
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import app.checkout.adapters.FeatureHandler
import app.di4.ConnectivityProvider
import app.managebooking.SeatMapFragment
import de.braberio.orders.ui.rebooking.RebookWebViewActivity

/**
 * WebView client shared by several screens; [kind] selects the host:
 * 0 = [LegalNoticeFragment], 1 = [RebookWebViewActivity], 2 = [SeatMapFragment].
 */
class LanneRioViewClient(private val kind: Int, private val host: Any) : WebViewClientCompat() {
    /**
     * Kind 1 gets only the default handling here, so its progress bar is left as it is on a load
     * error; kinds 0 and 2 reveal the WebView so the error shows instead of the indicator.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        when (kind) {
            0 -> {
                super.onReceivedError(view, request, error)
                val f = host as LegalNoticeFragment
                f.binding.indicator.setVisibility(View.GONE)
                f.binding.webView.setVisibility(View.VISIBLE)
            }
            2 -> {
                super.onReceivedError(view, request, error)
                val f = host as SeatMapFragment
                f.binding.progress.setVisibility(View.GONE)
                f.binding.webView.setVisibility(View.VISIBLE)
            }
            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (kind) {
            0 -> {
                val f = host as LegalNoticeFragment
                f.binding.webView.setVisibility(View.VISIBLE)
                f.binding.indicator.setVisibility(View.GONE)
            }
            1 -> {
                val host = host as RebookWebViewActivity
                host.binding.webView.setVisibility(View.VISIBLE)
                host.binding.progressBar.setVisibility(View.GONE)
                when {
                    // Matching is case-sensitive and the success check runs first, so a URL
                    // holding both paths counts as success; the script reads the transaction id
                    // and hash from the second dataLayer entry of the loaded page.
                    url.contains("rebooking/success", false) -> {
                        host.rebookingInProgress = true
                        view.loadUrl("javascript:mfb.onOrderRebookSuccess(dataLayer[1].transactionId, dataLayer[1].transactionHash);")
                    }
                    // Reaching the login page ends the flow with RESULT_CANCELED.
                    url.contains("rebooking/login", false) -> {
                        host.setResult(Activity.RESULT_CANCELED)
                        host.finish()
                    }
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so a value other than 2 fails the
                // cast.
                val f = host as SeatMapFragment
                f.binding.webView.setVisibility(View.VISIBLE)
                f.binding.progress.setVisibility(View.GONE)
            }
        }
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        when (kind) {
            1 -> {
                // Reading the injected provider fails fast when it has not been set.
                (this.host as RebookWebViewActivity).rebookingConfigurationProvider
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
            else -> super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (kind) {
            1 -> {
                (host as RebookWebViewActivity).rebookingConfigurationProvider
                super.onReceivedSslError(view, handler, error)
            }
            else -> super.onReceivedSslError(view, handler, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return when (kind) {
            0 -> {
                val host = host as LegalNoticeFragment
                val info = (host.connectionChecker as ConnectivityProvider).connectivityManager.activeNetworkInfo
                // Without an active connection the navigation is swallowed by returning true;
                // otherwise the decision goes to the string overload, which this class does not
                // override.
                if (info == null || !info.isConnected) true else shouldOverrideUrlLoading(view, request.url.toString())
            }
            1 -> {
                val link = request.url.toString()
                val host = host as RebookWebViewActivity
                // The suffix check is case-sensitive: a .pdf link opens in the external viewer and
                // returning true keeps the WebView from loading it, while every other link loads
                // in place.
                if (link.endsWith(".pdf", false)) {
                    host.rebookingSession
                    FeatureHandler.openPdfInViewer(host, link)
                    true
                } else {
                    false
                }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
