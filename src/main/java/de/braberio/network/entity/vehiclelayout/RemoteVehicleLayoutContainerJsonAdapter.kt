/*
 * Converts RemoteVehicleLayoutContainer to and from JSON, reading the type key into typeId and the
 * layout array into layouts. fromJson records each known key and skips unknown ones. An explicit
 * null fails as soon as it is read, and a key that is absent fails once the object closes. toJson
 * writes type first, then layout.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteVehicleLayoutContainerJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteVehicleLayoutContainer>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "layout")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "typeId"
    )

    /**
     * Types.newParameterizedType keeps the element type, so Moshi's list adapter decodes each
     * array element with its adapter for RemoteVehicleLayout.
     */
    private val layoutListAdapter: JsonAdapter<List<RemoteVehicleLayout>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RemoteVehicleLayout::class.java),
        emptySet(),
        "layouts"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RemoteVehicleLayoutContainer)"

    override fun fromJson(reader: JsonReader): RemoteVehicleLayoutContainer {
        var typeId: String? = null
        var layouts: List<RemoteVehicleLayout>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    typeId = stringAdapter.fromJson(reader)
                    if (typeId == null) {
                        throw Util.unexpectedNull("typeId", "type", reader)
                    }
                }
                1 -> {
                    layouts = layoutListAdapter.fromJson(reader)
                    if (layouts == null) {
                        throw Util.unexpectedNull("layouts", "layout", reader)
                    }
                }
            }
        }

        reader.endObject()

        // Errors give the Kotlin property name first and the JSON name second. For example, an
        // object without layout fails naming layouts and layout.
        return RemoteVehicleLayoutContainer(
            typeId ?: throw Util.missingProperty("typeId", "type", reader),
            layouts ?: throw Util.missingProperty("layouts", "layout", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteVehicleLayoutContainer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.typeId)
        writer.name("layout")
        // An empty list is written as [], and reading rejects both a null and an absent layout, so
        // [] is how an empty list must arrive.
        layoutListAdapter.toJson(writer, value.layouts)
        writer.endObject()
    }
}
