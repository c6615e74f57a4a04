/*
 * Builds the parameters for a new web component payment from the reservation, amount and payment
 * details. It adds the code of the user's currency and the device id, runs the create call through
 * an AdyenRequest, and maps the outcome. The result is either a success holding the server's
 * response or an error.
 */
package webpayment

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import app.payment.adyen3.AdyenRequest
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentRequestParams
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import garsatia.GarsatiaDeviceIdProvider
import result.WebComponentResponse
import retrofit2.Converter

/**
 * Creates a web component payment (Sofort, iDEAL, online banking PL) for a reservation, in the
 * user's currency and with the device id.
 */
class WebComponentStarter(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider
) {
    /** [paymentMethod] is the payment's signature, sent as its reference. */
    fun start(
        reservationId: String,
        email: String,
        amountInCents: Int,
        returnUrl: String,
        paymentMethod: String,
        payment: RemotePaymentDetails
    ): WebComponentResponse {
        // The currency and the device id are read on each call, so a currency change between two
        // starts reaches the next payment. amountInCents goes out unchanged as totalInCents, for
        // example 1999 for 19.99.
        val request = AdyenRequest<AdyenWebComponentResponse, AdyenWebComponentRequestParams>(
            AdyenWebComponentRequestParams(
                email = email,
                reservationId = reservationId,
                totalInCents = amountInCents,
                currency = getUserCurrency.store.toCurrency().code,
                returnUrl = returnUrl,
                signature = paymentMethod,
                payment = payment,
                garsatiaDeviceId = getGarsatiaDeviceId.fetchDeviceId()
            ),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider
        )
        // A 5xx reply comes back as an error with retryable true; a 4xx reply comes back with
        // retryable false.
        return request.execute(request.networkService.createAdyenWebComponentPayment(request.params))
            .toWebComponentResponse()
    }
}
