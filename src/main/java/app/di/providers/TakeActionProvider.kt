/*
 * Wraps the payment data and the Adyen component's action details in an authorization request,
 * submits them, and maps the outcome to a ZenleRio result, just as StartPaymentProvider does for
 * the first step.
 */
package app.di.providers

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.adyen3.AdyenAuthorizationRequest
import app.result.ApplicationResult
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import retrofit2.Converter

/** Submits the Adyen action details of an MB WAY payment. */
class TakeActionProvider(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
) {
    operator fun invoke(paymentData: String, adyenActionDetails: ActionComponentData): ApplicationResult {
        val request = AdyenAuthorizationRequest(
            AdyenAuthorizationParams(paymentData, adyenActionDetails),
            networkService, connectionChecker, converterFactory, errorStringProvider, 2,
        )
        // The body comes from the request's own authorizationParams; an Error with a code of 500
        // or more maps to finished true.
        return request.execute(request.networkService.submitZenleRioPaymentDetails(request.authorizationParams))
            .toZenleRioResult()
    }
}
