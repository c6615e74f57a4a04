/*
 * Converts JSON objects to RemoteCategory and back. fromJson scans keys in any order, reads the
 * three strings with a single shared String adapter, and sends the nested "price" object to a
 * RemotePrice adapter from Moshi. Every field is required: a JSON null throws at once while
 * reading, and a missing key throws after the object ends. toJson writes category, name,
 * description and price in that fixed order.
 */
package de.braberio.network.entity.seatcategory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteCategory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("category", "name", "description", "price")
    /**
     * Although it is looked up under "category", this one adapter reads and writes the name and
     * description fields too.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "category"
    )
    private val priceAdapter: JsonAdapter<RemotePrice> = moshi.adapter(
        RemotePrice::class.java, emptySet(), "price"
    )

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(RemoteCategory)") }
    }

    override fun fromJson(reader: JsonReader): RemoteCategory? {
        reader.beginObject()
        var category: String? = null
        var name: String? = null
        var description: String? = null
        var remotePrice: RemotePrice? = null
        while (reader.hasNext()) {
            // Index 0 to 3 follow the order category, name, description, price; -1 means an
            // unknown key, which is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    category = stringAdapter.fromJson(reader)
                               ?: throw Util.unexpectedNull("category", "category", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                                  ?: throw Util.unexpectedNull("description", "description", reader)
                }
                3 -> {
                    // The price object is parsed in full by priceAdapter, so any error inside it
                    // comes from that adapter.
                    remotePrice = priceAdapter.fromJson(reader)
                                  ?: throw Util.unexpectedNull("price", "price", reader)
                }
            }
        }
        reader.endObject()
        // The missing checks run in constructor order, so if both category and price are absent,
        // only the error for category is reported.
        return RemoteCategory(category
            ?: throw Util.missingProperty("category", "category", reader), name
            ?: throw Util.missingProperty("name", "name", reader), description
            ?: throw Util.missingProperty("description", "description", reader), remotePrice
            ?: throw Util.missingProperty("price", "price", reader))
    }

    override fun toJson(writer: JsonWriter, remoteCategory: RemoteCategory?) {
        // A null category is rejected rather than written as JSON null.
        if (remoteCategory == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, remoteCategory.category)
        writer.name("name")
        stringAdapter.toJson(writer, remoteCategory.name)
        writer.name("description")
        stringAdapter.toJson(writer, remoteCategory.description)
        writer.name("price")
        priceAdapter.toJson(writer, remoteCategory.price)
        writer.endObject()
    }
}
