/*
 * Holds one search result read from JSON by its adapter; only the platform-fee flag and the trip
 * list must be present and non-null, while all other fields may be absent.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteDateTime
import de.braberio.serializer.annotation.OptionalMap

@JsonClass(generateAdapter = true)
data class SearchTripsResponse(
    @Json(name = "platform_fee_in_price_required") val showPriceWithPlatformFee: Boolean,
    @Json(name = "global_platform_fees") val globalPlatformFees: List<RemoteGlobalPlatformFees>?,
    @Json(name = "trips") val trips: List<RemoteSearchTrip>,
    @Json(name = "brands") @OptionalMap val brands: Map<String, RemoteSearchBrand>?,
    @Json(name = "available_departure_date") val availableDepartureDate: RemoteDateTime?,
    @Json(name = "available_nearby_cities") val availableNearbyCities: List<RemoteNearbyConnection>?
)
