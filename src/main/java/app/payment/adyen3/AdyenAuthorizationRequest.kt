/*
 * Builds an authorization request whose response class is chosen by an int payment type. It passes
 * that class, the connection checker, converter factory, error provider and the constant 1 to
 * ErrorMappedRequest. The params and network service are kept as public values.
 */
package app.payment.adyen3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.ErrorMappedRequest
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import de.braberio.network.entity.payment.swish.AdyenSwishResponse
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import retrofit2.Converter

class AdyenAuthorizationRequest(
    val authorizationParams: AdyenAuthorizationParams,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    paymentType: Int
) : ErrorMappedRequest<Any>(
        // 1 Google Pay, 2 MB WAY, 3 Pix, 4 Swish, 5 web component, anything else credit card
        when (paymentType) {
            /**
             * Any code not listed, including 0 or a negative number, does not fail here; it
             * decodes as a credit card response instead.
             */
            1 -> AdyenGooglePayResponse::class.java
            2 -> AdyenZenleRioResponse::class.java
            3 -> AdyenPixResponse::class.java
            4 -> AdyenSwishResponse::class.java
            5 -> AdyenWebComponentResponse::class.java
            else -> AdyenCreditCardResponse::class.java
        } as Class<Any>,
        connectionChecker,
        converterFactory,
        errorStringProvider,
        1
)
