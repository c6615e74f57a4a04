/*
 * Top-level JSON model holding the list of browser entries under supported_browsers.
 */
package de.braberio.trusted.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportedBrowsers(
    @Json(name = "supported_browsers")
    val browsers: List<BrowserInfo>
)
