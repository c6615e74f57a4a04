/*
 * Converts one product type JSON object into LocalProductType and back, handling three string keys
 * and two integer keys. Two adapters come from Moshi at construction, one for String and one for
 * primitive int. fromJson sends each recognised key to the right adapter by its option index and
 * builds the object only after endObject, so every key must be present. toJson writes the five
 * keys in the same order as the option table.
 */
package de.braberio.storage.entity.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Adapter for [LocalProductType] */
class LocalProductTypeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LocalProductType?>() {
    private val options =
        JsonReader.Options.of(
            "type",
            "name",
            "description",
            "default_amount",
            "max_amount",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Requests the primitive int type, so the amounts are read as plain JSON numbers into Int. The
     * same adapter serves both default_amount and max_amount.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "defaultAmount")

    override fun fromJson(reader: JsonReader): LocalProductType {
        reader.beginObject()

        var typeValue: String? = null
        var nameValue: String? = null
        var descriptionValue: String? = null
        var defaultAmountValue: Int? = null
        // Int? rather than Int lets null mean the key has not been seen yet, so a real 0 in the
        // input, such as "default_amount":0, still counts as present.
        var maxAmountValue: Int? = null

        while (reader.hasNext()) {
            // Indices 0 to 2 go to stringAdapter and indices 3 and 4 go to intAdapter. An unknown
            // key returns -1 and is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    typeValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)

                1 ->
                    nameValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                2 ->
                    descriptionValue =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)

                3 ->
                    defaultAmountValue =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("defaultAmount", "default_amount", reader)

                4 ->
                    maxAmountValue =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("maxAmount", "max_amount", reader)
            }
        }

        reader.endObject()

        // Nothing here relates the two amounts: defaultAmount 5 with maxAmount 3 is built as
        // given. Only a missing key throws.
        return LocalProductType(
            typeValue ?: throw Util.missingProperty("type", "type", reader),
            nameValue ?: throw Util.missingProperty("name", "name", reader),
            descriptionValue ?: throw Util.missingProperty("description", "description", reader),
            defaultAmountValue ?: throw Util.missingProperty("defaultAmount", "default_amount", reader),
            maxAmountValue ?: throw Util.missingProperty("maxAmount", "max_amount", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: LocalProductType?,
    ) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("default_amount")
        intAdapter.toJson(writer, value.defaultAmount)
        writer.name("max_amount")
        intAdapter.toJson(writer, value.maxAmount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocalProductType)"
}
