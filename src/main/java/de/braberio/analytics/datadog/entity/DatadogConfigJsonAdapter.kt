/*
 * Converts DatadogConfig to and from a JSON object through Moshi. fromJson matches each key
 * against a fixed name table and hands its value to a delegate adapter; the nested sample_rate
 * object goes to the adapter Moshi resolves for DatadogSampleRate, which for this type is
 * DatadogSampleRateJsonAdapter. Both keys are required and must not be null. toJson writes the
 * same two keys with the same delegates, so its output reads back through fromJson.
 */
package de.braberio.analytics.datadog.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DatadogConfigJsonAdapter(moshi: Moshi) : JsonAdapter<DatadogConfig>() {
    /**
     * selectName returns a position in this list, so enabled is 0 and sample_rate is 1; reordering
     * it means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "sample_rate")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")

    private val sampleRateAdapter: JsonAdapter<DatadogSampleRate> =
        moshi.adapter(DatadogSampleRate::class.java, emptySet(), "sampleRate")

    override fun fromJson(reader: JsonReader): DatadogConfig {
        reader.beginObject()
        var enabled: Boolean? = null
        var sampleRate: DatadogSampleRate? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enabled", "enabled", reader
                )

                1 -> sampleRate = sampleRateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sampleRate", "sample_rate", reader
                )

                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped before its value;
                    // an unknown key such as "extra": 1 is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a missing key is reported once the whole object has
        // been read; a key given twice keeps its last value.
        if (enabled == null) {
            throw Util.missingProperty("enabled", "enabled", reader)
        }
        if (sampleRate == null) {
            throw Util.missingProperty("sampleRate", "sample_rate", reader)
        }
        return DatadogConfig(
            enabled = enabled,
            sampleRate = sampleRate,
        )
    }

    override fun toJson(writer: JsonWriter, value: DatadogConfig?) {
        // A null config is refused rather than written as JSON null; callers with a nullable value
        // need the nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("sample_rate")
        sampleRateAdapter.toJson(writer, value.sampleRate)
        writer.endObject()
    }

    /**
     * The capacity of 35 is the exact length of the result: 21 for the prefix, 13 for
     * DatadogConfig and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DatadogConfig").append(')')
    }
}
