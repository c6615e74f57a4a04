/*
 * Reads and writes RemoteStationHandoutStops as a JSON object that holds one stops array. The list
 * is handled by a Moshi adapter for List of RemoteStationHandoutStop, so each element goes through
 * that type's own adapter. This class only finds the stops key, rejects a null or missing list,
 * and skips every other key.
 */
package de.braberio.orders.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteStationHandoutStopsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteStationHandoutStops>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stops")

    private val listOfStopAdapter: JsonAdapter<List<RemoteStationHandoutStop>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, RemoteStationHandoutStop::class.java
        ),
        emptySet(),
        "stops"
    )

    override fun fromJson(reader: JsonReader): RemoteStationHandoutStops {
        var stops: List<RemoteStationHandoutStop>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for stops throws at once, while an empty array is accepted as an
                // empty list.
                0 -> stops =
                    listOfStopAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stops", "stops", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteStationHandoutStops(stops = stops ?: throw Util.missingProperty("stops", "stops", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteStationHandoutStops?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stops")
        listOfStopAdapter.toJson(writer, value_.stops)
        writer.endObject()
    }

    /**
     * The capacity of 47 is the exact output length: 21 characters of prefix, 25 for the type name
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RemoteStationHandoutStops").append(')')
    }
}
