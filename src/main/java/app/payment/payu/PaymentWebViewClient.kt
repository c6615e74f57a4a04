/*
 * Catches the redirect the payment page makes back into the app and turns it into order polling.
 * It finds the card payment fragment by tag and pops the back stack. It then writes the
 * paymentHash query parameter into that fragment's view model, which either starts polling at once
 * or records an unknown error. If that fragment is not found, it shows a snackbar and finishes the
 * activity.
 */
package app.payment.payu

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.payment.res.ViewIds
import app.resource.ids.StringResources
import app.pkginfo.ChipBindingAdapter.makeMessageSnackbar as snackWithMessage
import kotlinx.coroutines.launch

class PaymentWebViewClient(val fragment: PayUPaymentWebViewFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val reqUrl = request.url.toString()
        fragment.getAdyenRedirectUrl
        return when {
            // Matching is by prefix and ignores case, so any path or query after it still counts;
            // every other URL goes to super.
            reqUrl.startsWith("examplepayu://app.example/creditcard", ignoreCase = true) -> {
                val url = request.url
                fragment.navigator.activity.let { activity ->
                    val creditCardFragment = activity.supportFragmentManager
                        .findFragmentByTag("PayUCreditCardPayReservationFragment")
                    // The tag must match the one the card payment fragment was added with; its
                    // view model is reached through the binding's receiptState.
                    if (creditCardFragment is PayUCreditCardPayReservationFragment) {
                        activity.supportFragmentManager.popBackStack()
                        creditCardFragment.binding.receiptState!!.let { viewmodel ->
                            viewmodel.paymentHash = url.getQueryParameter("paymentHash")
                            val hashStore = viewmodel.paymentHashLocalStore
                            viewmodel.paymentHash.let {
                                // A missing or blank paymentHash cannot be polled, so the flow
                                // ends with the button disabled and the stored hash cleared.
                                if (it == null || it.isBlank()) {
                                    val unknowError = viewmodel.getStringFromResId.getStringResource(StringResources.payment_unkown_error_message)
                                    viewmodel.showError(unknowError)
                                    viewmodel.paymentButtonEnabled.set(false)
                                    viewmodel.trackFailedPayment.reportPaymentError(viewmodel.paymentMethod, unknowError)
                                    hashStore.clear()
                                } else {
                                    // The hash goes to the callback store before polling starts
                                    // with no delay.
                                    hashStore.sendPaymentHash(viewmodel.paymentHash!!)
                                    viewmodel.pendingAction = PendingAction.POLL_ORDER
                                    viewmodel.viewModelScope.launch(viewmodel.ioDispatcher) { viewmodel.pollOrderStatus(0) }
                                }
                            }
                        }
                    } else {
                        val unknownError = activity.getString(StringResources.payment_unkown_error_message)
                        snackWithMessage(activity.findViewById<View>(ViewIds.apcc_fragment_container)!!, unknownError).show()
                        activity.finish()
                    }
                }
                // Returning true keeps the WebView from loading the callback URL itself.
                true
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }
}
