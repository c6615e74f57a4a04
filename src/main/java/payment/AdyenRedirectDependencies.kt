package payment

import app.applicationid.ApplicationIdHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import garsatia.GarsatiaDeviceIdProvider
import app.payment.adyen3.AdyenRequest
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import de.braberio.network.entity.payment.creditcard.AdyenSavedCreditCardRequestParams
import result.Outcome
import retrofit2.Converter

/**
 * Same fields as AdyenPaymentDependencies, but here the device id field is named
 * getGarsatiaDeviceId, so named arguments differ.
 */
internal class AdyenRedirectDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
) {

    /**
     * Starts the payment of the reservation ([reservationId], [reservationToken]) with a saved card
     * ([paymentDetails] and the card's [shopperReference]) under the [signature] of the signature
     * step, for [totalInCents] in the user's currency, with the browser's [acceptHeader] and
     * [userAgent] for the card's 3DS check.
     */
    fun execute(
        reservationId: String,
        reservationToken: String,
        paymentDetails: RemotePaymentDetails,
        email: String,
        signature: String,
        totalInCents: Int,
        acceptHeader: String,
        userAgent: String,
        shopperReference: String,
    ): Outcome {
        val request = AdyenRequest<AdyenCreditCardResponse, AdyenSavedCreditCardRequestParams>(
            AdyenSavedCreditCardRequestParams(
                email = email,
                reservationId = reservationId,
                reservationToken = reservationToken,
                totalInCents = totalInCents,
                currency = getUserCurrency.store.toCurrency().code,
                returnUrl = CREDIT_CARD_RETURN_URL,
                signature = signature,
                paymentDetails = paymentDetails,
                browserInfo = AdyenBrowserInfo(acceptHeader, userAgent),
                shopperReference = shopperReference,
                garsatiaDeviceId = getGarsatiaDeviceId.fetchDeviceId(),
            ),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
        )
        return creditCardOutcome(request.execute(request.networkService.createSavedCreditCardPayment(request.params)))
    }
}
