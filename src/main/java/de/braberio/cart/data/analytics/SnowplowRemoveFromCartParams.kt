/*
 * Carries the item id, origin and destination of a cart removal, serialized by Moshi under the
 * keys item_id, origin and destination.
 */
package de.braberio.cart.data.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SnowplowRemoveFromCartParams(
    @Json(name = "item_id")
    val id: String,

    @Json(name = "origin")
    val origin: String,

    @Json(name = "destination")
    val destination: String
)
