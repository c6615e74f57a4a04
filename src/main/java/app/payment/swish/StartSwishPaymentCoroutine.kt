/*
 * Starts a Swish payment for the current reservation. It reads the booking data, refreshes the
 * session, builds the request parameters and sends them through an AdyenRequest, then passes the
 * outcome to handleResult. Without an available reservation it only stops loading and shows the
 * empty-cart message.
 */
package app.payment.swish

import app.network.NetworkResults
import app.payment.adyen3.AdyenRequest
import app.resource.R
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.swish.AdyenSwishRequestParams
import de.braberio.network.entity.payment.swish.AdyenSwishResponse

private const val SWISH_CALLBACK_URL = "examplecheckout://checkout.example/swish"

/**
 * When a reservation is available, merchantReference, getNumericId() and paymentMethod must all be
 * set, or the !! and lateinit accesses throw before any request is sent.
 */
internal suspend fun AdyenSwishPayViewModel.startSwishPaymentCoroutine() {
    if (reservationInfo.isAvailable()) {
        val bookingSourceToken = reservationInfo.getToken()
        val code = reservationInfo.getCode()
        val tripId = reservationInfo.getNumericId()!!
        val reference = merchantReference!!
        val paymentDetails = RemotePaymentDetails(method = paymentMethod.method)
        val userCurrency = startSwishPayment.getUserCurrency.store.toCurrency()
        // Called before the request is built, so the request only goes out after the refresh call
        // returns.
        startSwishPayment.refreshSession.execute()
        val swishPayParams =
            AdyenSwishRequestParams(
                email = bookingSourceToken,
                reservationId = code,
                totalInCents = tripId,
                currency = userCurrency.code,
                returnUrl = SWISH_CALLBACK_URL,
                signature = reference,
                payment = paymentDetails,
                garsatiaDeviceId = startSwishPayment.getGarsatiaDeviceId.fetchDeviceId()
            )
        val adyenRequest = AdyenRequest<AdyenSwishResponse, AdyenSwishRequestParams>(
            swishPayParams,
            startSwishPayment.networkService,
            startSwishPayment.connectionChecker,
            startSwishPayment.converterFactory,
            startSwishPayment.errorStringProvider
        )
        handleResult(
            NetworkResults.toModelResult(
                adyenRequest.execute(adyenRequest.networkService.createSwishPayment(adyenRequest.params))
            )
        )
    } else {
        // canRetry is left unchanged here, unlike the error path in handleResult.
        val message = getStringFromResId.getStringResource(R.string.cart_tickets_empty_text)
        loadingState.set(false)
        errorMessage.set(message)
    }
}
