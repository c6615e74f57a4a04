/*
 * Maps a JSON object with the keys type, name, description, default_amount and max_amount onto
 * RemoteProductType and back. fromJson accepts the keys in any order and builds the result only
 * after the object closes with all five present. toJson writes the five keys in a fixed order.
 */
package de.braberio.network.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RemoteProductTypeJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteProductType>() {
    /**
     * Each key's position here is the index that selectName returns, so the numbered branches in
     * fromJson must be renumbered if this order changes.
     */
    private val options = JsonReader.Options.of("type", "name", "description", "default_amount", "max_amount")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "defaultAmount")

    override fun fromJson(reader: JsonReader): RemoteProductType {
        var type: String? = null
        var name: String? = null
        var description: String? = null
        var defaultAmount: Int? = null
        var maxAmount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once, naming the property, the
                // JSON key and the reader path. A repeated key overwrites the earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description",
                    reader)
                3 -> defaultAmount = intAdapter.fromJson(reader) ?: throw unexpectedNull("defaultAmount",
                    "default_amount", reader)
                4 -> maxAmount = intAdapter.fromJson(reader) ?: throw unexpectedNull("maxAmount", "max_amount", reader)
                -1 -> {
                    // Unknown keys yield -1. The name and its whole value, nested content
                    // included, are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after endObject. For example, an object lacking
        // max_amount fails on maxAmount even though the other four values were read.
        return RemoteProductType(
            type = type ?: throw missingProperty("type", "type", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            defaultAmount = defaultAmount ?: throw missingProperty("defaultAmount", "default_amount", reader),
            maxAmount = maxAmount ?: throw missingProperty("maxAmount", "max_amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteProductType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("default_amount")
        intAdapter.toJson(writer, value_.defaultAmount)
        writer.name("max_amount")
        intAdapter.toJson(writer, value_.maxAmount)
        writer.endObject()
    }

    /**
     * The capacity 39 is the exact output length: 21 characters of prefix, 17 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RemoteProductType").append(')')
    }
}
