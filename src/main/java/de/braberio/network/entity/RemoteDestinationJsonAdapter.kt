/*
 * Reads and writes RemoteDestination as a JSON object with the keys "id", "name" and "city_id",
 * the last mapped onto cityId. fromJson fills nullable locals in whatever order the keys arrive,
 * skips unknown names with their values and builds the object only after the closing brace. Any
 * absent or null key throws. toJson writes id, name and city_id in that order. One Long adapter
 * handles both numeric fields and one String adapter handles name.
 */
package de.braberio.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RemoteDestinationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteDestination>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "city_id",
        )

    /**
     * Shared by id and city_id, which are both Long.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemoteDestination {
        reader.beginObject()

        var id: Long? = null

        var name: String? = null

        var cityId: Long? = null

        while (reader.hasNext()) {
            // selectName yields 0 for id, 1 for name, 2 for city_id, or -1 for any other name,
            // which is then skipped with its value.
            val index = reader.selectName(options)

            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // The error names both the property cityId and the JSON key city_id.
                2 -> cityId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cityId", "city_id", reader)
            }
        }
        reader.endObject()

        // An object without city_id, such as {"id":1,"name":"x"}, throws missingProperty for
        // cityId.
        return RemoteDestination(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cityId = cityId ?: throw Util.missingProperty("cityId", "city_id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteDestination?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("city_id")
        longAdapter.toJson(writer, value.cityId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("RemoteDestination")
            append(')')
        }
}
