/*
 * Reads and writes RemoteVehicleLayoutDeck as a JSON object with a single name key, skipping any
 * other keys on input. A null name fails at once with unexpectedNull, and a missing name fails
 * after the object closes with missingProperty. toJson rejects a null deck unless the adapter is
 * wrapped with nullSafe.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteVehicleLayoutDeckJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteVehicleLayoutDeck>() {

    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteVehicleLayoutDeck)"

    override fun fromJson(reader: JsonReader): RemoteVehicleLayoutDeck {
        var name: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
            }
        }

        reader.endObject()

        // For {} the loop never assigns name, so this throws a JsonDataException that names name
        // twice, once as the property and once as the JSON key.
        return RemoteVehicleLayoutDeck(
            name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteVehicleLayoutDeck?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
