/*
 * A seat category entry with three required strings and a nested price object.
 */
package de.braberio.network.entity.seatcategory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCategory(
    @Json(name = "category") val category: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String,
    @Json(name = "price") val price: RemotePrice
)
