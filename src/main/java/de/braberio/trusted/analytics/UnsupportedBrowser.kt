/*
 * Holds a browser's package name, version code, version name and default flag, plus three
 * capability flags. Each is stored under the JSON name in its Json annotation.
 */
package de.braberio.trusted.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnsupportedBrowser(
    @Json(name = "browser")
    val packageName: String,
    @Json(name = "version_code")
    val versionCode: Int,
    @Json(name = "version_name")
    val versionName: String,
    @Json(name = "default")
    val isDefault: Boolean,
    @Json(name = "has_cct")
    val hasCct: Boolean,
    @Json(name = "has_twa")
    val hasTwa: Boolean,
    @Json(name = "has_post_message")
    val hasPostMessage: Boolean
)
