/*
 * Builds one Adyen request for an MB WAY payment and runs it. The caller's reservation, amount,
 * email, signature and payment details are joined by the user's currency code, a fixed return URL
 * and the Garsatia device id. The request then runs the createZenleRioPayment call, and the
 * network result is turned into a ZenleRioResponseResult or a ZenleRioErrorResult.
 */
package app.di.providers

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import app.payment.adyen3.AdyenRequest
import app.result.ApplicationResult
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioRequestParams
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse
import garsatia.GarsatiaDeviceIdProvider
import retrofit2.Converter

/** Creates an MB WAY payment for a reservation, in the user's currency and with the device id. */
class StartPaymentProvider(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
) {
    /** [paymentHash] is the payment's signature, sent as its reference. */
    operator fun invoke(
        email: String,
        reservationId: String,
        totalInCents: Int,
        paymentHash: String,
        paymentDetails: RemotePaymentDetails,
    ): ApplicationResult {
        // The currency and the device id are read anew on each call, so every payment carries the
        // values current at that moment.
        val request = AdyenRequest<AdyenZenleRioResponse, AdyenZenleRioRequestParams>(
            AdyenZenleRioRequestParams(
                email = email,
                reservationId = reservationId,
                totalInCents = totalInCents,
                currency = getUserCurrency.store.toCurrency().code,
                returnUrl = RETURN_URL,
                signature = paymentHash,
                payment = paymentDetails,
                garsatiaDeviceId = getGarsatiaDeviceId.fetchDeviceId(),
            ),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
        )
        // The call is built from the request's own service and params and handed back to the same
        // request to execute; a 5xx error comes out with finished set to true.
        return request.execute(request.networkService.createZenleRioPayment(request.params)).toZenleRioResult()
    }

    private companion object {
        /**
         * The same return URL is sent with every payment.
         */
        const val RETURN_URL = "adyencheckout://payments.example/zenlerio"
    }
}
