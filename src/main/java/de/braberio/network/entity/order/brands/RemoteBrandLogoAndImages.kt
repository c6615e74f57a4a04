/*
 * Holds a single optional url, used for both brand logos and brand images.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteBrandLogoAndImages(
    @Json(name = "url")
    val url: String?,
)
