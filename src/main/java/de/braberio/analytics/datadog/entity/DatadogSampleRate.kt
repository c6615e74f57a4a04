package de.braberio.analytics.datadog.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.serializer.PercentDouble
import de.braberio.serializer.PercentFloat

/**
 * The sample rates to control data volume sent by the SDK.
 *
 * @param rumSession used for 'Real User Monitoring' sessions.
 * @param rumTelemetry used for RUM internal telemetry.
 * @param sessionReplay used for 'Session replay' sessions.
 * @param loggingSampleRate used for sampling logs.
 * @param loggingNetworkInfoEnabled whether network information is enabled for logging
 * @param loggingLogcatEnabled whether logcat output is enabled for logging
 * @param loggingBundleWithTraceEnabled whether logs are bundled with traces
 * @param tracingNetworkInfoEnabled whether network information is enabled for tracing
 * @param tracingBundleWithRumEnabled whether traces are bundled with RUM events
 * @param tracingSampleRate used for sampling traces.
 * @param tracingFlushThreshold threshold for flushing traces
 */
@JsonClass(generateAdapter = true)
data class DatadogSampleRate(
    @PercentFloat @Json(name = "rum_session") val rumSession: Float,
    @PercentFloat @Json(name = "rum_telemetry") val rumTelemetry: Float,
    @PercentFloat @Json(name = "session_replay") val sessionReplay: Float,
    @PercentFloat @Json(name = "logging_sample_rate") val loggingSampleRate: Float,
    @Json(name = "logging_network_info") val loggingNetworkInfoEnabled: Boolean,
    @Json(name = "logging_logcat_enabled") val loggingLogcatEnabled: Boolean,
    @Json(name = "logging_bundle_with_trace") val loggingBundleWithTraceEnabled: Boolean,
    @Json(name = "tracing_network_info_enabled") val tracingNetworkInfoEnabled: Boolean,
    @Json(name = "tracing_bundle_with_rum_enabled") val tracingBundleWithRumEnabled: Boolean,
    @PercentDouble @Json(name = "tracing_sample_rate") val tracingSampleRate: Double,
    @Json(name = "tracing_flush_threshold") val tracingFlushThreshold: Int,
)
