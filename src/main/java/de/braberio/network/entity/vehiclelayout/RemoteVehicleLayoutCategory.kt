/*
 * Models one category from JSON with a key, a name, an image URL and a BigDecimal price; none of
 * the four may be null.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RemoteVehicleLayoutCategory(
    @Json(name = "key")
    val key: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: BigDecimal,
    @Json(name = "image_url")
    val imageUrl: String
)
