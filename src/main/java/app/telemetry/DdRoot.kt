package app.telemetry

/**
 * The Datadog part of a resource event (format version 2): its session, sampling, browser SDK
 * version, the span and trace it was sampled into with the sampling rule's rate, and whether it
 * was discarded.
 */
data class DdRoot(
    val session: X7.m0_2?,
    val configuration: rum.Configuration?,
    val browserSdkVersion: String?,
    val spanId: String?,
    val traceId: String?,
    val rulePsr: Number?,
    val discarded: Boolean?,
)
