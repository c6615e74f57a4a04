/*
 * Fetches an ancillary offer for a cart and returns it as a CartResult. getAncillaryOffer puts the
 * cart id, locale, offer parameters and the injected collaborators into one AncillaryOfferRequest.
 * It then makes the updateAncillaries call from that request's own fields and hands the call's
 * result to request.execute. Finally, mapCartResponse turns execute's output into the returned
 * CartResult.
 */
package app.ancillary

import app.cart3.CartResult
import retrofit2.Converter.Factory as ResponseConverterFactory
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import app.cart2.CartResultMapper as MapCartResponse
import app.di4.Marker as ConnectionChecker
import app.di4.Listener as ErrorStringProvider
import app.di4.RemoteApi as NetworkService
import request.AncillaryOfferRequest

class AncillaryOfferRepository(
    private val networkService:  NetworkService,
    private val connectionChecker: ConnectionChecker,
    private val converterFactory: ResponseConverterFactory,
    private val errorStringProvider: ErrorStringProvider,
    private val mapCartResponse: MapCartResponse,
) {
    fun getAncillaryOffer(
        cartId: String,
        locale: String,
        ancillaryOfferRequestParams: AncillaryOfferRequestParams,
    ): CartResult {
        // A new request is built on every call, so no request state is shared between calls.
        val request = AncillaryOfferRequest(
            cartId = cartId,
            locale = locale,
            ancillaryOfferRequestParams = ancillaryOfferRequestParams,
            networkService = networkService,
            connectionChecker = connectionChecker,
            converterFactory = converterFactory,
            errorStringProvider = errorStringProvider
        )
        // Kotlin evaluates the argument first, so updateAncillaries runs before execute receives
        // its result; mapCartResponse.map then converts whatever execute returns.
        return request.execute(
            request.networkService.updateAncillaries(
                request.cartId,
                request.locale,
                request.ancillaryOfferRequestParams
            )
        ).let { mapCartResponse.map(it) }
    }
}
