/*
 * One order attachment: title, rel, href and type, each a required non-null string.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderAttachment(
    @Json(name = "title") val title: String,
    @Json(name = "rel") val rel: String,
    @Json(name = "href") val href: String,
    @Json(name = "type") val type: String,
)
