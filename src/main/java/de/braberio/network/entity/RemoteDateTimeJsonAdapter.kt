/*
 * Reads and writes RemoteDateTime as a JSON object keyed "timestamp" and "tz", mapping "timestamp"
 * onto the epochSecond property. fromJson gathers both values into nullable locals, skips unknown
 * keys and constructs the result only after the object closes. A missing or null key throws. Error
 * calls pass the Kotlin name first and the JSON name second, so messages mention both epochSecond
 * and timestamp.
 */
package de.braberio.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RemoteDateTimeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteDateTime>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "timestamp",
            "tz",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "epochSecond")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "tz")

    override fun fromJson(reader: JsonReader): RemoteDateTime {
        reader.beginObject()

        var epochSecond: Long? = null

        var tz: String? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // {"timestamp":null,"tz":"UTC"} throws here, naming epochSecond and timestamp.
                0 ->
                    epochSecond =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("epochSecond", "timestamp", reader)

                1 ->
                    tz =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tz", "tz", reader)
            }
        }
        reader.endObject()

        // A repeated key leaves only its last value, and a missing key throws only after the whole
        // object has been consumed.
        return RemoteDateTime(
            epochSecond = epochSecond ?: throw Util.missingProperty("epochSecond", "timestamp", reader),
            tz = tz ?: throw Util.missingProperty("tz", "tz", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteDateTime?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The value is written back under the JSON key "timestamp", so a read followed by a write
        // keeps the key name.
        writer.name("timestamp")
        longAdapter.toJson(writer, value.epochSecond)
        writer.name("tz")
        stringAdapter.toJson(writer, value.tz)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(")
            append("RemoteDateTime")
            append(')')
        }
}
