/*
 * Pairs one payment call's parameters with the response class used to decode its result, chosen by
 * which constructor overload matches the params' type. Each of the ten overloads hands a fixed
 * response class, the connection checker, converter factory, error provider and the constant 1 to
 * ErrorMappedRequest, then stores params and networkService. Unlike AdyenAuthorizationRequest, the
 * response type comes from the argument's static type, not from an int code. Value and Params are
 * only type arguments, so the compiler cannot match them to the overload chosen.
 */
package app.payment.adyen3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.ErrorMappedRequest
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardRequestParams
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import de.braberio.network.entity.payment.creditcard.AdyenSavedCreditCardRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayRequestParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioRequestParams
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse
import de.braberio.network.entity.payment.order.PollOrderRequestParams
import de.braberio.network.entity.payment.order.PollOrderResponse
import de.braberio.network.entity.payment.pix.AdyenPixRequestParams
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import de.braberio.network.entity.payment.satispay.SatispayRequestParams
import de.braberio.network.entity.payment.satispay.SatispayResponse
import de.braberio.network.entity.payment.signature.PaymentSignatureRequestParams
import de.braberio.network.entity.payment.signature.PaymentSignatureResponse
import de.braberio.network.entity.payment.swish.AdyenSwishRequestParams
import de.braberio.network.entity.payment.swish.AdyenSwishResponse
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentRequestParams
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import retrofit2.Converter

/**
 * Value must match the overload used. Building with AdyenPixRequestParams sets the decoding class
 * to AdyenPixResponse, so declaring Value as another type still compiles and fails only where the
 * result is read as Value.
 */
class AdyenRequest<Value : Any, Params : Any> : ErrorMappedRequest<Value> {

    /**
     * Each overload stores a different params type; the caller names it as [Params], and the cast
     * is unchecked, so a mismatched Params only fails where the params are used.
     */
    val params: Params
    /**
     * Both fields are vals without initializers, so every secondary constructor, including any new
     * overload, must assign both; this class only stores networkService and never calls it.
     */
    val networkService: RemoteApi

    /**
     * New card details and saved card details (next overload) both decode to
     * AdyenCreditCardResponse; only the params type differs.
     */
    constructor(
        params: AdyenCreditCardRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenCreditCardResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    constructor(
        params: AdyenSavedCreditCardRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenCreditCardResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Matches payment type 2 in AdyenAuthorizationRequest: both decode to AdyenZenleRioResponse.
     */
    constructor(
        params: AdyenZenleRioRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenZenleRioResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Order polling uses the same wrapper but decodes to PollOrderResponse rather than a payment
     * method's response.
     */
    constructor(
        params: PollOrderRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(PollOrderResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Matches payment type 3 in AdyenAuthorizationRequest, decoding to AdyenPixResponse.
     */
    constructor(
        params: AdyenPixRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenPixResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Satispay has no counterpart among the authorization payment types; its result decodes to
     * SatispayResponse.
     */
    constructor(
        params: SatispayRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(SatispayResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * A payment signature request also has no authorization counterpart; it decodes to
     * PaymentSignatureResponse.
     */
    constructor(
        params: PaymentSignatureRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(PaymentSignatureResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Matches payment type 1 in AdyenAuthorizationRequest, decoding to AdyenGooglePayResponse.
     */
    constructor(
        params: AdyenGooglePayRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenGooglePayResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Matches payment type 4 in AdyenAuthorizationRequest, decoding to AdyenSwishResponse.
     */
    constructor(
        params: AdyenSwishRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenSwishResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

    /**
     * Matches payment type 5 in AdyenAuthorizationRequest, decoding to AdyenWebComponentResponse.
     */
    constructor(
        params: AdyenWebComponentRequestParams,
        networkService: RemoteApi,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener
    ) : super(AdyenWebComponentResponse::class.java as Class<Value>, connectionChecker, converterFactory, errorStringProvider, 1) {
        this.params = params as Params
        this.networkService = networkService
    }

}
