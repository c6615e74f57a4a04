/*
 * A price with amount and currency both kept as strings, as sent.
 */
package de.braberio.network.entity.seatcategory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemotePrice(
    @Json(name = "amount") val amount: String,
    @Json(name = "currency") val currency: String
)
