package googlepay

import app.applicationid.ApplicationIdHolder
import retrofit2.Converter
import app.di7.CurrencyStoreHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import garsatia.GarsatiaDeviceIdProvider
import app.payment.adyen3.AdyenRequest
import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse

/**
 * Carries the same four network dependencies as NetworkDependencies, plus currency, redirect URL
 * and device ID providers. It only groups them.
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
        return when (val result = request.execute(request.networkService.createGooglePayPayment(request.params))) {
            is Success -> PaymentSuccessState(result.data as AdyenGooglePayResponse)
            is Error -> PaymentErrorState(
                message = result.error.description,
                isRetryable = result.responseCode >= 500,
                errorDescription = when (val error = result.error) {
                    is PaymentError -> error.error
                    is LocalError -> error.localError.error
                    else -> ApiErrorType.GENERIC_API_ERROR.error
                }
            )
        }
    }
}
