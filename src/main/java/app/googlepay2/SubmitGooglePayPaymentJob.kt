package app.googlepay2

import app.resource.ids.StringResources
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import kotlinx.coroutines.CoroutineScope

/**
 * The Google Pay payment request of [model] as a coroutine block, for a retry from the payment
 * screen: with a reservation it sends the signed payment and hands the result to
 * handlePaymentResult; without one it stops loading and shows the empty-cart message. The
 * signature and the cart total must be present, as in the first attempt.
 */
fun SubmitGooglePayPaymentJob(model: AdyenGooglePayPayViewModel): suspend CoroutineScope.() -> Unit = {
    if (model.reservationInfo.isAvailable()) {
        val reservationInfo = model.reservationInfo
        val startPayment = model.startGooglePayPayment
        val paymentDetails = RemotePaymentDetails(
            method = model.paymentMethod.method,
            adyenPaymentMethodDetails = model.googlePayPaymentMethod
        )
        val params = AdyenGooglePayRequestParams(
            email = reservationInfo.getToken(),
            reservationId = reservationInfo.getCode(),
            browserInfo = AdyenBrowserInfo(model.acceptHeader, model.userAgent),
            totalInCents = reservationInfo.getNumericId()!!,
            currency = startPayment.getUserCurrency.store.toCurrency().code,
            returnUrl = "examplecheckout://payments.example/googlepay",
            signature = model.paymentSignature!!,
            payment = paymentDetails,
            garsatiaDeviceId = startPayment.getGarsatiaDeviceId.fetchDeviceId(),
        )
        model.handlePaymentResult(startPayment(params))
    } else {
        model.isLoading.set(false)
        model.errorMessage.set(model.getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
    }
}
