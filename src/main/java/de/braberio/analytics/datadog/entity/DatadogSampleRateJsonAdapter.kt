/*
 * Converts DatadogSampleRate to and from a JSON object of eleven required, non-null keys. fromJson
 * reads the keys in any order into nullable locals, routing each value to one of four shared
 * delegates by its type and qualifier, and then checks that every local was filled before building
 * the object. toJson writes all eleven keys in a fixed order through the same delegates, so
 * percent values pass through the same qualified adapters in both directions. The name table, the
 * when branches, the checks and the writes all follow the same key order.
 */
package de.braberio.analytics.datadog.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braberio.serializer.PercentDouble
import de.braberio.serializer.PercentFloat

class DatadogSampleRateJsonAdapter(moshi: Moshi) : JsonAdapter<DatadogSampleRate>() {
    /**
     * Position in this list is the index selectName returns: rum_session is 0 and
     * tracing_flush_threshold is 10, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "rum_session",
        "rum_telemetry",
        "session_replay",
        "logging_sample_rate",
        "logging_network_info",
        "logging_logcat_enabled",
        "logging_bundle_with_trace",
        "tracing_network_info_enabled",
        "tracing_bundle_with_rum_enabled",
        "tracing_sample_rate",
        "tracing_flush_threshold"
    )

    /**
     * One adapter serves all four Float fields because each carries the same PercentFloat
     * qualifier; Moshi returns whatever adapter is registered for that qualifier, and a field with
     * different annotations would need its own delegate.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, setOf(PercentFloat()), "rumSession")

    /**
     * Shared by the five Boolean flags, which carry no qualifier, so Moshi's plain boolean adapter
     * is used.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "loggingNetworkInfoEnabled")

    /**
     * Only tracingSampleRate uses this delegate, and it is looked up with the PercentDouble
     * qualifier, unlike the Float rates.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, setOf(PercentDouble()), "tracingSampleRate")

    /**
     * Plain int adapter with no qualifier, used only for tracingFlushThreshold; Moshi rejects a
     * value such as 2.5 here with a JsonDataException.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "tracingFlushThreshold")

    /**
     * Each local stays null until its key is seen, so null after the loop means the key was
     * absent.
     */
    override fun fromJson(reader: JsonReader): DatadogSampleRate {
        reader.beginObject()
        var rumSession: Float? = null
        var rumTelemetry: Float? = null
        var sessionReplay: Float? = null
        var loggingSampleRate: Float? = null
        var loggingNetworkInfoEnabled: Boolean? = null
        var loggingLogcatEnabled: Boolean? = null
        var loggingBundleWithTraceEnabled: Boolean? = null
        var tracingNetworkInfoEnabled: Boolean? = null
        var tracingBundleWithRumEnabled: Boolean? = null
        var tracingSampleRate: Double? = null
        var tracingFlushThreshold: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any key fails at once with unexpectedNull, naming both the
                // property and the JSON key, instead of falling through to the missing-key check.
                0 -> rumSession = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rumSession", "rum_session", reader
                )
                1 -> rumTelemetry = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rumTelemetry", "rum_telemetry", reader
                )
                2 -> sessionReplay = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionReplay", "session_replay", reader
                )
                3 -> loggingSampleRate = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loggingSampleRate", "logging_sample_rate", reader
                )
                // From here through branch 8 the five flags use the shared boolean delegate; a
                // string such as "true" is not accepted as a boolean.
                4 -> loggingNetworkInfoEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loggingNetworkInfoEnabled", "logging_network_info", reader
                )
                5 -> loggingLogcatEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loggingLogcatEnabled", "logging_logcat_enabled", reader
                )
                6 -> loggingBundleWithTraceEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "loggingBundleWithTraceEnabled", "logging_bundle_with_trace", reader
                )
                7 -> tracingNetworkInfoEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracingNetworkInfoEnabled", "tracing_network_info_enabled", reader
                )
                8 -> tracingBundleWithRumEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracingBundleWithRumEnabled", "tracing_bundle_with_rum_enabled", reader
                )
                9 -> tracingSampleRate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracingSampleRate", "tracing_sample_rate", reader
                )
                // Branch 10 is the last position in the name table; adding a key means extending
                // the table and adding a branch with the same index.
                10 -> tracingFlushThreshold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracingFlushThreshold", "tracing_flush_threshold", reader
                )

                -1 -> {
                    // selectName returned -1 without consuming the name, so the name is skipped
                    // first and then its value, whole nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any check, so a missing key is reported only after the
        // complete object has been read; a key given twice keeps its last value.
        reader.endObject()
        // Checks run in key order, so when several keys are absent the first one in the name table
        // is the one reported.
        if (rumSession == null) {
            throw Util.missingProperty("rumSession", "rum_session", reader)
        }
        if (rumTelemetry == null) {
            throw Util.missingProperty("rumTelemetry", "rum_telemetry", reader)
        }
        if (sessionReplay == null) {
            throw Util.missingProperty("sessionReplay", "session_replay", reader)
        }
        if (loggingSampleRate == null) {
            throw Util.missingProperty("loggingSampleRate", "logging_sample_rate", reader)
        }
        if (loggingNetworkInfoEnabled == null) {
            throw Util.missingProperty("loggingNetworkInfoEnabled", "logging_network_info", reader)
        }
        if (loggingLogcatEnabled == null) {
            throw Util.missingProperty("loggingLogcatEnabled", "logging_logcat_enabled", reader)
        }
        if (loggingBundleWithTraceEnabled == null) {
            throw Util.missingProperty(
                "loggingBundleWithTraceEnabled", "logging_bundle_with_trace", reader
            )
        }
        if (tracingNetworkInfoEnabled == null) {
            throw Util.missingProperty(
                "tracingNetworkInfoEnabled", "tracing_network_info_enabled", reader
            )
        }
        if (tracingBundleWithRumEnabled == null) {
            throw Util.missingProperty(
                "tracingBundleWithRumEnabled", "tracing_bundle_with_rum_enabled", reader
            )
        }
        if (tracingSampleRate == null) {
            throw Util.missingProperty("tracingSampleRate", "tracing_sample_rate", reader)
        }
        if (tracingFlushThreshold == null) {
            throw Util.missingProperty(
                "tracingFlushThreshold", "tracing_flush_threshold", reader
            )
        }
        // Every local has been checked for null above, so Kotlin smart-casts each one to its
        // non-null type for the constructor.
        return DatadogSampleRate(
            rumSession = rumSession,
            rumTelemetry = rumTelemetry,
            sessionReplay = sessionReplay,
            loggingSampleRate = loggingSampleRate,
            loggingNetworkInfoEnabled = loggingNetworkInfoEnabled,
            loggingLogcatEnabled = loggingLogcatEnabled,
            loggingBundleWithTraceEnabled = loggingBundleWithTraceEnabled,
            tracingNetworkInfoEnabled = tracingNetworkInfoEnabled,
            tracingBundleWithRumEnabled = tracingBundleWithRumEnabled,
            tracingSampleRate = tracingSampleRate,
            tracingFlushThreshold = tracingFlushThreshold,
        )
    }

    override fun toJson(writer: JsonWriter, value: DatadogSampleRate?) {
        // A null object is refused rather than written as JSON null; the message points to the
        // nullSafe wrapper for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order with every field present, so the output holds the
        // full set that fromJson requires.
        writer.beginObject()
        writer.name("rum_session")
        // Writing through the same PercentFloat delegate used for reading means a value read from
        // JSON and written back goes through the same conversion in each direction.
        floatAdapter.toJson(writer, value.rumSession)
        writer.name("rum_telemetry")
        floatAdapter.toJson(writer, value.rumTelemetry)
        writer.name("session_replay")
        floatAdapter.toJson(writer, value.sessionReplay)
        writer.name("logging_sample_rate")
        floatAdapter.toJson(writer, value.loggingSampleRate)
        writer.name("logging_network_info")
        booleanAdapter.toJson(writer, value.loggingNetworkInfoEnabled)
        writer.name("logging_logcat_enabled")
        booleanAdapter.toJson(writer, value.loggingLogcatEnabled)
        writer.name("logging_bundle_with_trace")
        booleanAdapter.toJson(writer, value.loggingBundleWithTraceEnabled)
        writer.name("tracing_network_info_enabled")
        booleanAdapter.toJson(writer, value.tracingNetworkInfoEnabled)
        writer.name("tracing_bundle_with_rum_enabled")
        booleanAdapter.toJson(writer, value.tracingBundleWithRumEnabled)
        writer.name("tracing_sample_rate")
        // Written through the PercentDouble delegate, matching how branch 9 reads this key.
        doubleAdapter.toJson(writer, value.tracingSampleRate)
        writer.name("tracing_flush_threshold")
        // The flush threshold is written as a plain integer with no qualifier applied.
        intAdapter.toJson(writer, value.tracingFlushThreshold)
        writer.endObject()
    }

    /**
     * The capacity of 39 is the exact length of the result: 21 for the prefix, 17 for
     * DatadogSampleRate and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DatadogSampleRate").append(')')
    }
}
