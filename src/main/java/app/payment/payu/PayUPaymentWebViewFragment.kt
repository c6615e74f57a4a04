/*
 * Shows the payment page in a WebView, taking its URL from the pay_u_payment_url argument. Back
 * navigation goes through the payment navigator. Link handling is delegated to
 * PaymentWebViewClient, which reads this fragment's navigator to get back to the card payment
 * screen. Each resume records a screen-view event.
 */
package app.payment.payu

import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import app.applicationid.ApplicationIdHolder
import app.injection3.InjectedFragment
import app.consent.flow2.ConsentRunner
import app.payment8.WebViewBindingBase
import androidx.activity.addCallback
import app.payment.adyen.PaymentNavigator
import app.resource.ids.DrawableResourceIds
import app.resource.ids.StringResources
import javax.inject.Inject

class PayUPaymentWebViewFragment : InjectedFragment() {

    lateinit var binding: WebViewBindingBase

    @Inject
    lateinit var navigator: PaymentNavigator

    @Inject
    lateinit var analytics: ConsentRunner

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this) { navigator.back() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebViewBindingBase.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbarBinding.toolbar.apply {
            setTitle(StringResources.action_bar_title_payment)
            setNavigationIcon(DrawableResourceIds.ic_back_white)
            setNavigationOnClickListener { navigator.back() }
        }

        // The argument is required; a missing URL throws here.
        val paymentUrl = requireArguments().getString("pay_u_payment_url")!!

        binding.webView.apply {
            settings.apply {
                // JavaScript is enabled for the loaded page; zoom works by gesture while the
                // on-screen zoom buttons stay hidden.
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
            }
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = false
            webChromeClient = WebChromeClient()
            // Passing the fragment lets the client reach navigator when it intercepts the callback
            // URL.
            webViewClient = PaymentWebViewClient(this@PayUPaymentWebViewFragment)
            loadUrl(paymentUrl)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // post runs the tracking call from the view's message queue after onResume returns, not
        // inside it.
        requireView().post { analytics.track(TypedTrackingEvent(ScreenName.PAYU_PAYMENT_SCREEN)) }
    }
}
