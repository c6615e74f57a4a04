package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object used to return product reservations.
 *
 * @property bikeCount Number of reserved bike slots
 */
@JsonClass(generateAdapter = true)
data class RemoteReserved(
  @Json(name = "bike_slot") val bikeCount: Int
)
