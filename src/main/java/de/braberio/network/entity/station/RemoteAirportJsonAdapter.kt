/*
 * Converts between RemoteAirport and its one-key JSON object. fromJson reads the object key by key
 * and matches each name against OPTIONS. A matched value goes through the shared String adapter,
 * and any other key is skipped. The required iataCode is only checked after the whole object is
 * consumed. A JSON null and an absent key both throw. toJson writes the single key back.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class RemoteAirportJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAirport>() {
    private val OPTIONS: JsonReader.Options = JsonReader.Options.of("iata_code")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "iataCode")

    public override fun fromJson(reader: JsonReader): RemoteAirport {
        var iataCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position in OPTIONS, so 0 means iata_code and -1 means an
            // unknown key. A repeated key overwrites the earlier value.
            when (reader.selectName(OPTIONS)) {
                0 -> {
                    iataCode = stringAdapter.fromJson(reader) ?:
                    throw unexpectedNull("iataCode", "iata_code", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RemoteAirport(
                iataCode = iataCode ?: throw missingProperty("iataCode", "iata_code", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteAirport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iata_code")
        stringAdapter.toJson(writer, value_.iataCode)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the result: 21 for the prefix, 13 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RemoteAirport").append(')')
    }
}
