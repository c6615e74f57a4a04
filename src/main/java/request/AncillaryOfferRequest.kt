package request

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.ErrorMappedRequest
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import de.braberio.network.entity.cart.CartResponse
import retrofit2.Converter

/**
 * Updates the ancillaries (luggage, seats) of the reservation [cartId] with its token [locale];
 * the answer is the changed cart.
 */
@Suppress("UNCHECKED_CAST")
class AncillaryOfferRequest(
    val cartId: String,
    val locale: String,
    val ancillaryOfferRequestParams: AncillaryOfferRequestParams,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
) : ErrorMappedRequest<Any>(
    CartResponse::class.java as Class<Any>,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
)
