/*
 * Holds an optional link text and url, read from the keys "text" and "url".
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTicketDetailsUspLink(
    @Json(name = "text")
    val text: String?,
    @Json(name = "url")
    val url: String?,
)
