/*
 * Converts a RemotePassengerDestination to and from a JSON object whose keys "id" and "name" are
 * both required. fromJson reads the object once and matches each key against the options table. It
 * decodes the value with a Long or String adapter that it took from the Moshi instance at
 * construction, and it builds the result only after endObject. toJson always writes both keys in
 * the same order.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemotePassengerDestinationJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePassengerDestination>() {
    /**
     * The branch numbers in fromJson are positions in this list: 0 is "id" and 1 is "name".
     * Reordering the list without renumbering the branches would put values into the wrong field.
     */
    private val options = JsonReader.Options.of("id", "name")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemotePassengerDestination {
        reader.beginObject()
        var id_: Long? = null
        var name_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is left unconsumed by selectName, so the name must be
                    // skipped before its value is skipped; unknown keys are simply ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader
                )
            }
        }
        reader.endObject()
        // If a key appears twice, its last value wins. A key that never appeared throws
        // missingProperty here, while an explicit JSON null was already rejected by unexpectedNull
        // in the loop.
        return RemotePassengerDestination(
            id = id_ ?: throw Util.missingProperty("id", "id", reader),
            name = name_ ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemotePassengerDestination?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value.id)
            writer.name("name")
            stringAdapter.toJson(writer, value.name)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 48 is exactly the length of the text appended: 21 for
        // "GeneratedJsonAdapter(", 26 for the class name and 1 for ")".
        return buildString(48) { append("GeneratedJsonAdapter(RemotePassengerDestination)") }
    }
}
