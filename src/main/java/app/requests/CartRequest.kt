package app.requests

import app.cart2.CartResultMapper
import app.cart3.CartResult
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.cart.CartResponse
import de.braberio.network.entity.payment.free.CommitFreePaymentResponse
import retrofit2.Converter

/**
 * Here the variant only selects the success type. The error variant is fixed at 0, so even variant
 * 1 reads errors as CommonError.
 */
class CartRequest(
    val params: Map<String, Any>,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    variant: Int
) : ErrorMappedRequest<Any>(
    // Variant 1 expects a CommitFreePaymentResponse, any other a CartResponse.
    (if (variant == 1) CommitFreePaymentResponse::class.java else CartResponse::class.java) as Class<Any>,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
) {
    /** Puts the params' items into the reservation, mapped to a CartResult (variant 0). */
    fun addReservationItems(mapper: CartResultMapper): CartResult =
        mapper.map(handleCall(networkService.addReservationItems(params.mapValues { it.value.toString() })))
}
