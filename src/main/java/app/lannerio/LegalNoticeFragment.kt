/*
 * Shows a legal notice page in a WebView under a toolbar, loading the URL passed in the fragment
 * arguments. The view is inflated in onCreateView, then onViewCreated sets up the action bar, a
 * menu provider, the WebView settings and the shared LanneRioViewClient before starting the load.
 * The client flips the indicator and WebView visibility back when loading ends, and blocks link
 * navigation while offline.
 */
package app.lannerio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import app.databinding2.WebProgressBinding
import app.di4.ConnectivityProvider
import app.di4.Marker
import app.injection3.InjectedFragment
import app.resource.ids.StringResources
import app.resources4.DrawableRes
import app.resources4.MenuRes
import app.toolbar.applyToolbar
import javax.inject.Inject

class LegalNoticeFragment : InjectedFragment() {
    @Inject lateinit var isDebugBuild: BuildConfigCleaner
    /**
     * Declared as Marker but cast to ConnectivityProvider both here and in LanneRioViewClient; any
     * other implementation throws ClassCastException.
     */
    @Inject lateinit var connectionChecker: Marker

    /**
     * Assigned in onCreateView; LanneRioViewClient reads it from its callbacks, so it must be set
     * before the client is attached.
     */
    lateinit var binding: WebProgressBinding
    /**
     * Read once on first access; requireArguments throws if no bundle was supplied, and a missing
     * key yields an empty string.
     */
    private val url: String by lazy { requireArguments().getString("legal_notice_url").orEmpty() }
    @Inject lateinit var analyticsTracker: ConsentRunner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the focus request until the view's pending layout has run.
        requireView().post {
            binding.webView.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as AppCompatActivity
        activity.also {
            it.setSupportActionBar(binding.contentBinding.toolbar)
            it.supportActionBar!!.also { ab ->
                ab.setIcon(DrawableRes.ic_logo_toolbar)
                ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE)
                ab.setTitle(it.getString(StringResources.legal_notice))
            }
        }

        binding.contentBinding.toolbar.applyToolbar()
        // Bound to the view lifecycle at RESUMED, so the provider is removed with the view;
        // returning false leaves item clicks to other handlers.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(MenuRes.menu_kebap_empty, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        isDebugBuild()
        binding.webView.apply {
            with(settings) {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                val activeNetworkInfo = (connectionChecker as ConnectivityProvider).connectivityManager.activeNetworkInfo
                // Connectivity is sampled once per view creation: when offline, cached copies are
                // preferred over a network fetch.
                cacheMode = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    WebSettings.LOAD_DEFAULT
                } else {
                    WebSettings.LOAD_CACHE_ELSE_NETWORK
                }

                domStorageEnabled = true
            }
            webChromeClient = WebChromeClient()
            webViewClient = LanneRioViewClient(0, this@LegalNoticeFragment)
        }

        // The WebView stays hidden behind the indicator until the client's finish or error
        // callback swaps them.
        binding.apply {
            indicator.isVisible = true
            webView.isVisible = false
        }
        binding.webView.loadUrl(url)
    }
}
