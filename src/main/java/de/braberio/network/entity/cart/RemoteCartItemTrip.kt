/*
 * Holds one cart trip read from JSON: a string uid, a numeric id and the list of operators under
 * operated_by.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.trip.RemoteOperator

@JsonClass(generateAdapter = true)
data class RemoteCartItemTrip(
  @Json(name = "uid") val uid: String,
  @Json(name = "id") val id: Long,
  @Json(name = "operated_by") val operators: List<RemoteOperator>
)
