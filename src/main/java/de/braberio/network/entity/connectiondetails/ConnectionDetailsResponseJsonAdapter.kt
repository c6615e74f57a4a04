/*
 * Maps a JSON object with optional from_city and to_city keys onto ConnectionDetailsResponse and
 * back. Each city is delegated to the adapter Moshi resolves for RemoteConnectionCity.
 */
package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectionDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectionDetailsResponse>() {
    private val options = JsonReader.Options.of("from_city", "to_city")

    private val cityAdapter = moshi.adapter<RemoteConnectionCity?>(RemoteConnectionCity::class.java, emptySet(),
        "fromCity")

    override fun fromJson(reader: JsonReader): ConnectionDetailsResponse {
        var fromCity: RemoteConnectionCity? = null
        var toCity: RemoteConnectionCity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No presence or null check is made here. A missing key leaves the city null, so
                // an empty object yields a response with both cities null.
                0 -> fromCity = cityAdapter.fromJson(reader)
                1 -> toCity = cityAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConnectionDetailsResponse(fromCity = fromCity, toCity = toCity)
    }

    override fun toJson(writer: JsonWriter, value_: ConnectionDetailsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from_city")
        // A null city is handed to the city adapter as is. How it appears in the output is left to
        // that adapter and the writer's settings.
        cityAdapter.toJson(writer, value_.fromCity)
        writer.name("to_city")
        cityAdapter.toJson(writer, value_.toCity)
        writer.endObject()
    }

    /**
     * The capacity 47 matches the output: 21 prefix characters, 25 for the class name and 1
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ConnectionDetailsResponse").append(')')
    }
}
