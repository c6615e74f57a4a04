/*
 * Reads and writes a RemoteAmenity as a JSON object with two keys, type and label, and hands type
 * to the adapter Moshi supplies for AmenityType. Parsing accepts the keys in any order, skips all
 * others, and fails if either key is null or absent. Writing emits type first, then label.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteAmenityJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAmenity>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "label"
    )

    /**
     * This delegate decides how a type string maps to an AmenityType constant, and what happens to
     * a string with no matching constant.
     */
    private val typeAdapter: JsonAdapter<RemoteAmenity.AmenityType> = moshi
        .adapter(RemoteAmenity.AmenityType::class.java, emptySet(), "type")

    private val labelAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): RemoteAmenity {
        var type: RemoteAmenity.AmenityType? = null
        var label: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> label = labelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"label": "Wi-Fi"} alone, type is still null here, so missingProperty is thrown for
        // type.
        return RemoteAmenity(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAmenity?) {
        // Refuses to write a null RemoteAmenity; nullable callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)

        writer.name("label")
        labelAdapter.toJson(writer, value.label)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAmenity)"
}
