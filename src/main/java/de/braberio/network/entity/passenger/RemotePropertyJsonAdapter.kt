/*
 * Converts a RemoteProperty to and from a JSON object with the required String keys "id" and
 * "label". fromJson matches keys through the options table, skips unknown ones, and rejects a null
 * or absent value for either key. toJson writes both keys in the same order.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemotePropertyJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteProperty>() {
    private val options = JsonReader.Options.of("id", "label")

    /**
     * A single String adapter serves both fields; the "id" argument only names the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RemoteProperty {
        reader.beginObject()
        var id_: String? = null
        var label_: String? = null
        while (reader.hasNext()) {
            // Index 0 is "id" and index 1 is "label", in the order of options. If a key is
            // repeated, its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
            }
        }
        reader.endObject()
        // The arguments are positional, id then label, matching the constructor, so swapping them
        // would exchange the two values silently.
        return RemoteProperty(
            id_ ?: throw Util.missingProperty("id", "id", reader),
            label_ ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteProperty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value.id)
            writer.name("label")
            stringAdapter.toJson(writer, value.label)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // The capacity of 36 equals the length of the text: 21 plus 14 plus 1.
        return buildString(36) { append("GeneratedJsonAdapter(RemoteProperty)") }
    }
}
