package web

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import de.braberio.orders.ui.rebooking.RebookWebViewActivity

/**
 * The web client of the app's web screens; kind picks the screen. Kind 1, the rebooking screen,
 * loads its page hidden behind the progress bar and shows it once the page has finished loading.
 */
class LegalWebViewClient(val kind: Int, val host: Any) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (kind == 1) {
            (host as RebookWebViewActivity).binding.progressBar.visibility = View.GONE
            view.visibility = View.VISIBLE
        }
    }
}
