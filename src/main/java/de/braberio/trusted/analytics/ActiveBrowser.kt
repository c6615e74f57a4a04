package de.braberio.trusted.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Active browser details
 */
@JsonClass(generateAdapter = true)
data class ActiveBrowser(
    @Json(name = "browser")
    val packageName: String,
    @Json(name = "version_code")
    val versionCode: Int,
    @Json(name = "version_name")
    val versionName: String,
    @Json(name = "default")
    val isDefault: Boolean
)
