/*
 * Reads and writes RemoteDuration as a JSON object with the keys "hour" and "minutes". fromJson
 * collects both into nullable locals, skips unknown keys and constructs the result once the object
 * closes. A missing or null value throws instead of defaulting to zero. toJson writes hour then
 * minutes through the same Int adapter.
 */
package de.braberio.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RemoteDurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteDuration>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "hour",
            "minutes",
        )

    /**
     * One Int adapter reads and writes both fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "hour")

    override fun fromJson(reader: JsonReader): RemoteDuration {
        reader.beginObject()

        var hour: Int? = null

        var minutes: Int? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws here rather than defaulting to 0.
                0 -> hour = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hour", "hour", reader)
                1 -> minutes = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minutes", "minutes", reader)
            }
        }
        reader.endObject()

        // {"hour":2} reaches this point with minutes still null, so it throws missingProperty for
        // minutes.
        return RemoteDuration(
            hour = hour ?: throw Util.missingProperty("hour", "hour", reader),
            minutes = minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteDuration?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Hour is always written before minutes, whatever order the input had.
        writer.beginObject()
        writer.name("hour")
        intAdapter.toJson(writer, value.hour)
        writer.name("minutes")
        intAdapter.toJson(writer, value.minutes)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("RemoteDuration")
            append(')')
        }
}
