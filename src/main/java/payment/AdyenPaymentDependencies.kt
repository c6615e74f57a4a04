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
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardRequestParams
import result.Outcome
import retrofit2.Converter

/**
 * Same fields as AdyenRedirectDependencies, but the device id field is named getRavelingDeviceId,
 * so named arguments differ.
 */
internal class AdyenPaymentDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getRavelingDeviceId: GarsatiaDeviceIdProvider,
) {

    /**
     * Starts the payment of the reservation ([reservationId], [reservationToken]) with a new card's
     * [paymentDetails], under the [signature] of the signature step, for [totalInCents] in the
     * user's currency; [storeDetails] asks the backend to keep the card for [shopperReference]. The
     * browser's user agent and accept header go with it for the card's 3DS check.
     */
    fun execute(
        reservationId: String,
        reservationToken: String,
        paymentDetails: RemotePaymentDetails,
        email: String,
        signature: String,
        totalInCents: Int,
        storeDetails: Boolean,
        phoneNumber: String?,
        shopperReference: String?,
        userAgent: String,
        acceptHeader: String,
    ): Outcome {
        val request = AdyenRequest<AdyenCreditCardResponse, AdyenCreditCardRequestParams>(
            AdyenCreditCardRequestParams(
                email = email,
                reservationId = reservationId,
                reservationToken = reservationToken,
                totalInCents = totalInCents,
                currency = getUserCurrency.store.toCurrency().code,
                returnUrl = CREDIT_CARD_RETURN_URL,
                signature = signature,
                paymentDetails = paymentDetails,
                browserInfo = AdyenBrowserInfo(acceptHeader, userAgent),
                savePayment = storeDetails,
                phoneNumber = phoneNumber,
                shopperReference = shopperReference,
                garsatiaDeviceId = getRavelingDeviceId.fetchDeviceId(),
            ),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
        )
        return creditCardOutcome(request.execute(request.networkService.createCreditCardPayment(request.params)))
    }
}
