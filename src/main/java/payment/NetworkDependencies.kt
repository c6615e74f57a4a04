package payment

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.adyen3.AdyenAuthorizationRequest
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import result.Outcome
import retrofit2.Converter

/**
 * The first four fields of the Adyen dependency groups, without the currency, redirect or device
 * id fields.
 */
class NetworkDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
) {
    /**
     * Submits the details of the Adyen action (redirect, 3DS) of the card payment named by
     * [paymentHash]; the answer is read as the card payment's own.
     */
    fun execute(paymentHash: String, actionComponentData: ActionComponentData): Outcome {
        // Any type without its own branch (0 here) parses into the card payment's response.
        val request = AdyenAuthorizationRequest(
            AdyenAuthorizationParams(paymentHash, actionComponentData),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
            0
        )
        return creditCardOutcome(request.execute(request.networkService.submitCreditCardPaymentDetails(request.authorizationParams)))
    }
}
