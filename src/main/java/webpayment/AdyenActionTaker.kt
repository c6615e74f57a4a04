/*
 * Sends the details of an Adyen action taken during a web component payment to the server, and
 * turns the reply into a success or an error the payment can act on.
 */
package webpayment

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.adyen3.AdyenAuthorizationRequest
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import result.WebComponentResponse
import retrofit2.Converter

/** Submits the Adyen action details of a web component payment. */
class AdyenActionTaker(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
) {
    fun authorize(webComponentPaymentHash: String, adyenActionDetails: ActionComponentData): WebComponentResponse {
        val request = AdyenAuthorizationRequest(
            AdyenAuthorizationParams(webComponentPaymentHash, adyenActionDetails),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
            5
        )
        // The details call uses the request's own service and params, which are the ones passed in
        // above. toWebComponentResponse then marks 5xx errors as retryable.
        return request.execute(request.networkService.submitWebComponentPaymentDetails(request.authorizationParams))
            .toWebComponentResponse()
    }
}
