/*
 * Converts RemoteVehicleLayoutData to and from JSON, where only type is mandatory and the other
 * six keys may be missing or null. fromJson fills one local per key and skips unrecognised names.
 * It passes the optional locals straight to the constructor, so absent keys become null. toJson
 * always emits all seven names in declaration order, using the nullable adapter for the optional
 * ones.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteVehicleLayoutDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteVehicleLayoutData>() {

    /**
     * The branch numbers in fromJson follow this order, from 0 for type to 6 for taken_image_url,
     * so inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "index",
        "id",
        "category",
        "image_url",
        "selected_image_url",
        "taken_image_url"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * This is the same String lookup as stringAdapter, typed as nullable; the third argument only
     * labels the lookup. Reading a JSON null returns null here rather than throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "index"
    )

    override fun toString(): String = "GeneratedJsonAdapter(RemoteVehicleLayoutData)"

    override fun fromJson(reader: JsonReader): RemoteVehicleLayoutData {
        var type: String? = null
        var index: String? = null
        var id: String? = null
        var category: String? = null
        var imageUrl: String? = null
        var selectedImageUrl: String? = null
        var takenImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                // Optional fields accept JSON null without error. For example,
                // {"type":"x","index":null} yields a null index, and because id is absent, id
                // stays null too.
                1 -> {
                    index = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    id = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    category = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    selectedImageUrl = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    takenImageUrl = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        return RemoteVehicleLayoutData(
            type ?: throw Util.missingProperty("type", "type", reader),
            index,
            id,
            category,
            imageUrl,
            selectedImageUrl,
            takenImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteVehicleLayoutData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("index")
        // A null optional is written as a JSON null; whether its name still appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.index)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("selected_image_url")
        nullableStringAdapter.toJson(writer, value.selectedImageUrl)
        writer.name("taken_image_url")
        nullableStringAdapter.toJson(writer, value.takenImageUrl)
        writer.endObject()
    }
}
