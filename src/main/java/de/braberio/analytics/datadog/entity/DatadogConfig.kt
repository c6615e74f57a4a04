/*
 * Datadog on/off switch plus its nested sample rates, mapped from the JSON keys enabled and
 * sample_rate.
 */
package de.braberio.analytics.datadog.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DatadogConfig(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "sample_rate") val sampleRate: DatadogSampleRate,
)
