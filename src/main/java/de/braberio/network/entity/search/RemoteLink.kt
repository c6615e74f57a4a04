/*
 * JSON model of two non-null string fields, href and rel.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteLink(@Json(name = "href") val href: String, @Json(name = "rel") val rel: String)
