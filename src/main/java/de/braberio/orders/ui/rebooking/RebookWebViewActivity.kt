/*
 * Shows the rebooking page in a web view and reports the outcome to the starting activity.
 * onCreate reads a RebookingUrl parcelable from a nested bundle and cancels when it is absent. The
 * url is loaded, with JavaScript, a page bridge and language and installation headers, only when
 * it carries orderId and downloadHash. The toolbar home button and the back dispatcher both end in
 * finishWithRebookingResult. That method returns the old and new order ids when
 * rebookingInProgress is set, and RESULT_CANCELED otherwise.
 */
package de.braberio.orders.ui.rebooking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import app.base.ActivityHost
import app.base.InjectingActivity
import app.ui.binding.ArWebViewBinding
import app.checkout.adapters.FeatureHandler
import app.di4.HeaderInterceptor
import androidx.databinding.DataBindingUtil
import ticket.resources.LayoutRes
import app.logging.Logger
import app.welvolia.BackPressedHandler
import app.rebook.RebookJsBridge
import app.rebook.RebookModule
import app.rebook.RebookingOrderId
import app.rebook.RebookingUrl
import app.resource.ids.StringResources
import app.toolbar.setupToolbar as handleToolbar
import web.LegalWebViewClient

class RebookWebViewActivity : InjectingActivity(), ActivityHost {

    companion object {
        /**
         * Returned when the launch bundle holds no rebooking url, and when the screen closes with
         * no rebooking in progress.
         */
        const val DEFAULT_RESULT = RESULT_CANCELED
        const val EXTRA_REBOOKING_BUNDLE = "EXTRA_REBOOKING_BUNDLE"
    }

    lateinit var rebookingSession: FeatureHandler
    lateinit var rebookingConfigurationProvider: RebookModule
    lateinit var appHeadersInterceptor: HeaderInterceptor

    override val screenName: String
        get() = "Rebook Webview"
    /**
     * Read only when the result is built; the new order id is made from these two only when both
     * are non-empty.
     */
    var acceptLanguage: String? = null
    var installationId: String? = null
    var rebookingInProgress = false
    lateinit var rebookingUrl: RebookingUrl

    /**
     * Throws IllegalStateException if the url lacks either query parameter. That can happen only
     * while rebookingInProgress is true, because the other branch never reads the url.
     */
    fun finishWithRebookingResult() {
        if (rebookingInProgress) {
            // The rebooking url is validated again before each query parameter is read
            val orderIdUrl = rebookingUrl.orderRebookingUrl
            if (!Uri.parse(orderIdUrl).queryParameterNames.containsAll(listOf("orderId", "downloadHash"))) {
                throw IllegalStateException("Rebooking Url is not valid")
            }
            val orderId = Uri.parse(orderIdUrl).getQueryParameter("orderId")!!
            val downloadHashUrl = rebookingUrl.orderRebookingUrl
            if (!Uri.parse(downloadHashUrl).queryParameterNames.containsAll(listOf("orderId", "downloadHash"))) {
                throw IllegalStateException("Rebooking Url is not valid")
            }
            val downloadHash = Uri.parse(downloadHashUrl).getQueryParameter("downloadHash")!!
            val oldOrderId = RebookingOrderId(orderId, downloadHash)
            val newOrderId: RebookingOrderId = when {
                // With acceptLanguage "de" and installationId "x1", the new id is ("de", "x1"). If
                // either is null or empty, both extras carry the same id, built from orderId and
                // downloadHash.
                acceptLanguage.isNullOrEmpty() || installationId.isNullOrEmpty() -> oldOrderId
                else -> RebookingOrderId(acceptLanguage!!, installationId!!)
            }
            setResult(
                RESULT_OK, Intent().putExtra(
                    EXTRA_REBOOKING_BUNDLE,
                    bundleOf("extra_old_order_id" to oldOrderId, "extra_new_order_id" to newOrderId)
                )
            )
            finish()
        } else {
            setResult(DEFAULT_RESULT)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ArWebViewBinding>(LayoutRes.activity_rebook_web_view, this)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar!!.setTitle(StringResources.action_bar_title_rebooking)
        binding.toolbar.toolbar.handleToolbar()

        // The first chain yields null if the intent, its extras, the nested bundle or the
        // parcelable is missing. The second let is not null-safe, so null reaches the branch that
        // cancels and finishes.
        intent?.extras?.getBundle(EXTRA_REBOOKING_BUNDLE)?.let {
            BundleCompat.getParcelable(it, "order_rebooking_url", RebookingUrl::class.java)
        }.let {
            when (it) {
                null -> {
                    setResult(DEFAULT_RESULT)
                    finish()
                }

                else -> {
                    rebookingUrl = it
                    // A url without both parameters leaves the page unloaded, although
                    // rebookingUrl is already set and is read again when the screen closes.
                    if (Uri.parse(it.orderRebookingUrl).queryParameterNames.containsAll(listOf("orderId", "downloadHash"))) {
                        val url = rebookingUrl.orderRebookingUrl
                        if (!Uri.parse(url).queryParameterNames.containsAll(listOf("orderId", "downloadHash"))) {
                            throw IllegalStateException("Rebooking Url is not valid")
                        }
                        // The query holds the order id and download hash and stays out of the log
                        Logger.log("Rebooking URL  =  " + Uri.parse(url).buildUpon().clearQuery().build())
                        binding.webView.apply {
                            settings.also {
                                it.javaScriptEnabled = true
                                it.loadWithOverviewMode = true
                                it.useWideViewPort = true
                                it.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                            }
                            // Page scripts reach the bridge under the name "mfb"; the bridge holds
                            // a reference to this activity.
                            addJavascriptInterface(RebookJsBridge(this@RebookWebViewActivity), "mfb")
                            webChromeClient = WebChromeClient()

                            // These headers go only with the first request made by loadUrl.
                            val headers = HashMap<String, String>().apply {
                                put("Accept-Language", appHeadersInterceptor.language)
                                val installationId = rebookingConfigurationProvider.installationIdProvider.installationId()
                                put("X-Installation-Id", installationId)
                            }
                            webViewClient = LegalWebViewClient(1, this@RebookWebViewActivity)
                            // The page starts loading while the web view is hidden and the
                            // progress bar shows.
                            binding.progressBar.visibility = View.VISIBLE
                            visibility = View.GONE
                            CookieManager.getInstance().removeAllCookies(null)
                            loadUrl(
                                url,
                                headers
                            )
                        }
                    }
                }
            }
        }
        // System back closes through the same path as the toolbar home button, so either one sets
        // the result.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressedHandler { finishWithRebookingResult() }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // The binding is assigned at the start of onCreate, before any early finish, so it is
        // initialized here.
        binding.unbind()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The web view takes the back key for its own history only when it has a page to
            // return to and no rebooking is in progress. Otherwise the key goes to the activity.
            KeyEvent.KEYCODE_BACK -> if (binding.webView.canGoBack() && !rebookingInProgress) {
                binding.webView.goBack()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishWithRebookingResult()
                true
            }

            else -> false
        }
    }

    lateinit var binding: ArWebViewBinding

}
