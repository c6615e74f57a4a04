/*
 * Builds a payment-start API request for one of four payment flows, chosen by which constructor is
 * called. Each constructor hands the superclass the response class and error class matching its
 * parameter type, along with the shared ConnectionChecker, Converter.Factory and
 * ErrorStringProvider. It then stores the parameters and the RemoteApi. The request keeps no state
 * of its own to reload or drop.
 */
package app.payment.request

import app.di4.Listener as ErrorStringProvider
import app.di4.Marker as ConnectionChecker
import app.di4.RemoteApi
import app.requests.ApiRequest
import de.braberio.network.entity.payment.free.StartFreePaymentResponse
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayError
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenRequestParams
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenResponse
import de.braberio.network.entity.payment.paypal.PayPalPaymentError
import de.braberio.network.entity.payment.paypal.PayPalPaymentsRequestParams
import de.braberio.network.entity.payment.paypal.PayPalPaymentsResponse
import de.braberio.network.entity.result.PaymentStartError
import retrofit2.Converter
import java.util.LinkedHashMap

class PaymentStartRequest : ApiRequest<Any> {
    /**
     * Typed Any so one field can hold whichever parameter object the chosen constructor received.
     */
    val params: Any
    val networkService: RemoteApi

    /**
     * Free-payment flow takes a LinkedHashMap of string keys. The response class is cast to
     * Class<Any> to fit ApiRequest<Any>, and PaymentStartError is the error class.
     */
    constructor(params: LinkedHashMap<String, Any>, networkService: RemoteApi, connectionChecker: ConnectionChecker, converterFactory: Converter.Factory, errorStringProvider: ErrorStringProvider) : super(StartFreePaymentResponse::class.java as Class<Any>, PaymentStartError::class.java, connectionChecker, converterFactory, errorStringProvider) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * Google Pay flow registers AdyenGooglePayResponse and AdyenGooglePayError as its response and
     * error classes.
     */
    constructor(params: AdyenGooglePayRequestParams, networkService: RemoteApi, connectionChecker: ConnectionChecker, converterFactory: Converter.Factory, errorStringProvider: ErrorStringProvider) : super(AdyenGooglePayResponse::class.java as Class<Any>, AdyenGooglePayError::class.java, connectionChecker, converterFactory, errorStringProvider) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * PayPal client-token flow shares PayPalPaymentError with the payments constructor below.
     */
    constructor(params: GetPayPalClientTokenRequestParams, networkService: RemoteApi, connectionChecker: ConnectionChecker, converterFactory: Converter.Factory, errorStringProvider: ErrorStringProvider) : super(GetPayPalClientTokenResponse::class.java as Class<Any>, PayPalPaymentError::class.java, connectionChecker, converterFactory, errorStringProvider) {
        this.params = params
        this.networkService = networkService
    }

    /**
     * PayPal payments flow pairs PayPalPaymentsResponse with the same PayPalPaymentError class.
     */
    constructor(params: PayPalPaymentsRequestParams, networkService: RemoteApi, connectionChecker: ConnectionChecker, converterFactory: Converter.Factory, errorStringProvider: ErrorStringProvider) : super(PayPalPaymentsResponse::class.java as Class<Any>, PayPalPaymentError::class.java, connectionChecker, converterFactory, errorStringProvider) {
        this.params = params
        this.networkService = networkService
    }

    /** A network request keeps no value of its own: its result is what [handleCall] returns. */
    override val value: Any? get() = null

    /**
     * There is no stored value to reload or clear, so both refresh and invalidate do nothing.
     */
    override fun refresh() = Unit

    override fun invalidate() = Unit
}
