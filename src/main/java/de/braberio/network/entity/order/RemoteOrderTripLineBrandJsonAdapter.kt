/*
 * Reads a JSON brand object into a RemoteOrderTripLineBrand and writes it back with the same six
 * keys. Values are gathered into nullable locals as the keys arrive. After the object closes, id,
 * name and type are checked. An explicit null on any of those three fails immediately, while the
 * three colour keys accept null and absence alike. Unknown keys are skipped.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteOrderTripLineBrandJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderTripLineBrand>() {

    /**
     * The when branches 0 to 5 in fromJson rely on this index order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "type", "color", "color_light", "color_dark",)
    /**
     * One String adapter serves all three required keys, and the nullable String adapter below
     * serves all three colour keys.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): RemoteOrderTripLineBrand {
        var id: String? = null
        var name: String? = null
        var type: String? = null
        var color: String? = null
        var colorLight: String? = null
        var colorDark: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> color = stringNullableAdapter.fromJson(reader)
                4 -> colorLight = stringNullableAdapter.fromJson(reader)
                5 -> colorDark = stringNullableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Arguments are checked from top to bottom, so {"type": "x"} alone fails on id first, not
        // on name.
        return RemoteOrderTripLineBrand(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            color = color,
            colorLight = colorLight,
            colorDark = colorDark,
        )
    }

    /**
     * Writes all six keys in the order the options table lists them. Only the brand itself must be
     * non-null.
     */
    override fun toJson(writer: JsonWriter, value: RemoteOrderTripLineBrand?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("color")
        stringNullableAdapter.toJson(writer, value.color)
        writer.name("color_light")
        stringNullableAdapter.toJson(writer, value.colorLight)
        writer.name("color_dark")
        stringNullableAdapter.toJson(writer, value.colorDark)
        writer.endObject()
    }

    /**
     * The capacity of 46 is exactly the length of the label.
     */
    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(RemoteOrderTripLineBrand)") }
}
