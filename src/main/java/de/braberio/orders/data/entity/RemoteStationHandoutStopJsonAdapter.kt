/*
 * Converts RemoteStationHandoutStop to and from a JSON object with Moshi. fromJson walks the
 * object's keys and matches them against options. It decodes both known fields with one shared
 * String adapter and discards any other key. It builds the object only if both fields were seen.
 * toJson writes the two fields in a fixed order, name then uuid.
 */
package de.braberio.orders.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteStationHandoutStopJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteStationHandoutStop>() {
    /**
     * The order here is what selectName returns: 0 for name, 1 for uuid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "uuid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemoteStationHandoutStop {
        var name: String? = null
        var uuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A duplicate key keeps its last value, and an absent key throws here.
        return RemoteStationHandoutStop(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteStationHandoutStop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RemoteStationHandoutStop").append(')')
    }
}
