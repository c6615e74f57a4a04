/*
 * Holds a cart reservation from JSON: a string id, a token and a cart id, plus a numeric ttl. All
 * four are required.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCartReservation(
  @Json(name = "id") val id: String,
  @Json(name = "token") val token: String,
  @Json(name = "cart_id") val cartId: String,
  @Json(name = "ttl") val ttl: Long
)
