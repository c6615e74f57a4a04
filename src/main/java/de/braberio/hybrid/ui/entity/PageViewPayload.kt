/*
 * Holds the page address that is read from and written to the JSON key url.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageViewPayload(@Json(name = "url") val url: String)
