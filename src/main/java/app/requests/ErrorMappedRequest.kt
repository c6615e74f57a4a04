package app.requests

import app.di4.Listener
import app.di4.Marker
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.result.CommonError
import retrofit2.Converter

/**
 * CartRequest, RideRequest and MiscRequest all pass variant 0, so their error bodies always parse
 * as CommonError.
 */
abstract class ErrorMappedRequest<Value : Any> : ApiRequest<Value> {

    constructor(
        responseType: Class<Value>,
        connectionChecker: Marker,
        converterFactory: Converter.Factory,
        errorStringProvider: Listener,
        variant: Int
    ) : super(
        responseType,
        // Variant 1 parses error bodies as PaymentError, any other as CommonError.
        if (variant == 1) PaymentError::class.java else CommonError::class.java,
        connectionChecker,
        converterFactory,
        errorStringProvider
    )

    /**
     * A network request keeps no value of its own to refresh or invalidate: its result is what
     * [handleCall] returns.
     */
    override val value: Any? get() = null

    override fun refresh() = Unit

    override fun invalidate() = Unit
}
