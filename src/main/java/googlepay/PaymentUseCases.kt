package googlepay

import app.applicationid.ApplicationIdHolder
import retrofit2.Converter
import app.di7.CurrencyStoreHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import garsatia.GarsatiaDeviceIdProvider
import app.payment.adyen3.AdyenRequest
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse

/**
 * Carries the same four network dependencies as NetworkDependencies, plus currency, redirect URL
 * and device ID providers; invoking it creates the Google Pay payment.
 */
class PaymentUseCases(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
) {
    /** Creates the Google Pay payment; server errors (5xx) may be retried. */
    operator fun invoke(params: AdyenGooglePayRequestParams): GooglePayResult {
        val request = AdyenRequest<AdyenGooglePayResponse, AdyenGooglePayRequestParams>(
            params, networkService, connectionChecker, converterFactory, errorStringProvider
        )
        return request.execute(request.networkService.createGooglePayPayment(request.params)).toGooglePayResult()
    }
}
