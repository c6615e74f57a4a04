package app.requests

import app.cart2.CartResultMapper
import app.cart3.CartResult
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import de.braberio.network.entity.cart.CartResponse
import de.braberio.network.entity.ride.PolylineGeometriesResponse
import de.braberio.network.entity.ride.RideLiveResponse
import de.braberio.network.entity.ride.RidePlannedResponse
import de.braberio.network.entity.ride.RideStatusResponse
import de.braberio.network.entity.station.RemoteAutoCompleteStation
import retrofit2.Converter

/**
 * Depending on the variant, the three string fields hold a reservation id, token and voucher code or uid,
 * only a currency code (third field), a ride uuid with its from and to station uuids,
 * or only a station query (first field).
 */
class RideRequest(
    val reservationId: String?,
    val reservationToken: String?,
    val voucherCode: String?,
    val networkService: RemoteApi,
    connectionChecker: Marker,
    converterFactory: Converter.Factory,
    errorStringProvider: Listener,
    variant: Int
) : ErrorMappedRequest<Any>(
    when (variant) {
        /**
         * Only variants 4 to 8 get their own response type. Every other variant, including those
         * using the reservation fields, parses as CartResponse.
         */
        4 -> RideLiveResponse::class.java
        5 -> PolylineGeometriesResponse::class.java
        6 -> RidePlannedResponse::class.java
        7 -> RideStatusResponse::class.java
        /**
         * This variant's body is a JSON array, so the target class is an array type rather than a
         * single station.
         */
        8 -> Array<RemoteAutoCompleteStation>::class.java
        else -> CartResponse::class.java
    } as Class<Any>,
    connectionChecker,
    converterFactory,
    errorStringProvider,
    0
) {
    /** Removes the trip (uid in the third field) from the reservation, mapped to a CartResult (variant 0). */
    fun deleteReservationItem(mapper: CartResultMapper): CartResult =
        mapper.map(handleCall(networkService.deleteReservationItem(reservationId!!, reservationToken!!, voucherCode!!)))

    /** The ride's status on the leg between the two stations (variant 7). */
    fun getRideStatus(): app.result.Result =
        execute(networkService.getRideStatus(reservationId!!, reservationToken!!, voucherCode!!))
}
