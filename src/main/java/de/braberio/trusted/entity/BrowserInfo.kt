/*
 * Moshi model for one browser entry: its accepted package names plus a version range whose
 * max_version falls back to Int.MAX_VALUE when the key is absent.
 */
package de.braberio.trusted.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrowserInfo(
    @Json(name = "packages")
    val packages: List<String>,
    @Json(name = "min_version")
    val minVersion: Int,
    @Json(name = "max_version")
    val maxVersion: Int = Int.MAX_VALUE
)
