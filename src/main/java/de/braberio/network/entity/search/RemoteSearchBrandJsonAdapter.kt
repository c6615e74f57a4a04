/*
 * Converts RemoteSearchBrand to and from JSON objects with Moshi's streaming reader and writer,
 * passing each field to a nested adapter. fromJson collects fields into nullable locals while it
 * scans the object, then builds the brand only after the closing brace. A JSON null for images,
 * name or type fails at once, and a missing key fails at construction. color_light, description
 * and logo may be null or absent. toJson writes the same six keys in a fixed order.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoteSearchBrandJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSearchBrand>() {

    /**
     * selectName returns an index into this list, so the when branches 0 to 5 in fromJson depend
     * on this exact order: "logo" gives 3 and "type" gives 5. A new key must be appended here and
     * given its own branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("color_light", "description", "images", "logo", "name", "type")
    /**
     * This adapter is reused for description and logo as well, because all three are nullable
     * strings.
     */
    private val colorLightAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "colorLight")
    private val imagesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")
    /**
     * This adapter is reused for type, so name and type are both read as strings, and the elvis
     * checks in fromJson reject a null result for each.
     */
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSearchBrand)"

    override fun fromJson(reader: JsonReader): RemoteSearchBrand {
        reader.beginObject()
        var colorLight: String? = null
        var description: String? = null
        var images: List<String>? = null
        var logo: String? = null
        var name: String? = null
        var type: String? = null
        // Keys may come in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> colorLight = colorLightAdapter.fromJson(reader)
                1 -> description = colorLightAdapter.fromJson(reader)
                // An explicit null for a required field fails here via unexpectedNull, which names
                // both the property and the JSON key.
                2 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                3 -> logo = colorLightAdapter.fromJson(reader)
                4 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> type = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing required key is caught only here, after endObject. For example,
        // {"name":"X","type":"y"} throws missingProperty for images, while an absent logo simply
        // stays null.
        return RemoteSearchBrand(
            colorLight = colorLight,
            description = description,
            images = images ?: throw Util.missingProperty("images", "images", reader),
            logo = logo,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteSearchBrand?) {
        // Null is refused outright; callers that need to write null must use the adapter wrapped
        // by nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("color_light")
        colorLightAdapter.toJson(writer, value.colorLight)
        writer.name("description")
        colorLightAdapter.toJson(writer, value.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("logo")
        colorLightAdapter.toJson(writer, value.logo)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("type")
        nameAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
