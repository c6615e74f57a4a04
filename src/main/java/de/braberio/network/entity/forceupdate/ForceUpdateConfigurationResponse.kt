/*
 * Holds the three required force-update values, mapped from snake_case JSON keys and read and
 * written by the generated adapter.
 */
package de.braberio.network.entity.forceupdate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForceUpdateConfigurationResponse(
    @Json(name = "min_sdk_version") @JvmField val minSdkVersion: Int,
    @Json(name = "min_app_version") @JvmField val minAppVersion: Int,
    @Json(name = "fallback_url") @JvmField val fallbackUrl: String,
)
