/*
 * Converts LocalIssuer to and from a JSON object with the keys id and name, using one String
 * adapter from the given Moshi for both fields. Reading keeps each value in a nullable local until
 * the closing brace and then requires both. Writing always emits id before name.
 */
package de.braberio.storage.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocalIssuerJsonAdapter(moshi: Moshi) : JsonAdapter<LocalIssuer>() {
    /**
     * selectName returns a key's position in this list, so branch 0 handles id and branch 1
     * handles name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LocalIssuer").append(')')
    }

    override fun fromJson(reader: JsonReader): LocalIssuer {
        var issuerId: String? = null
        var issuerName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once, and a duplicate key simply overwrites the
                // earlier value.
                0 -> issuerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> issuerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"id":"a"} passes the loop but fails here, because name was never set.
        return LocalIssuer(
            id = issuerId ?: throw Util.missingProperty("id", "id", reader),
            name = issuerName ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalIssuer?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
