/*
 * Browser details sent in JSON under keys identical to the property names; both values are
 * required strings.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenBrowserInfo(
    @Json(name = "acceptHeader")
    val acceptHeader: String,
    @Json(name = "userAgent")
    val userAgent: String,
)
