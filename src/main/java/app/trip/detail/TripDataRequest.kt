/*
 * Configures an ErrorMappedRequest whose response class follows the variant number: the detail,
 * station and ride variants map to their own response types. Any other value, VARIANT_LIST
 * included, falls back to the raw List class, so list results carry no element type.
 */
package app.trip.detail

import retrofit2.Converter
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.requests.ErrorMappedRequest
import de.braberio.network.entity.ride.ElnoViaResponse
import de.braberio.network.entity.search.detail.RemoteTripDetailsResponse
import de.braberio.network.entity.trip.stationdetails.TripStationDetailsResponse

// One request type for several endpoints; the variant picks the response class.
class TripDataRequest(
        val uid: String?,
        val api: RemoteApi,
        marker: Marker,
        converter: Converter.Factory,
        scope: Listener,
        variant: Int
) : ErrorMappedRequest<Any>(
        when (variant) {
            VARIANT_DETAIL -> RemoteTripDetailsResponse::class.java
            VARIANT_STATION -> TripStationDetailsResponse::class.java
            VARIANT_RIDE -> ElnoViaResponse::class.java
            else -> List::class.java
        } as Class<Any>,
        marker,
        converter,
        scope,
        0
) {
    // The values are not in declaration order, since RIDE is 1 and DETAIL is 2, so callers should
    // pass these names rather than literal numbers.
    companion object {
        const val VARIANT_LIST = 0
        const val VARIANT_DETAIL = 2
        const val VARIANT_STATION = 3
        const val VARIANT_RIDE = 1
    }
}
