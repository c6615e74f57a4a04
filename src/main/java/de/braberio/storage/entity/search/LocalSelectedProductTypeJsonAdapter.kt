/*
 * Converts LocalSelectedProductType to and from a JSON object with Moshi. fromJson reads the
 * object once. It matches each key against options and keeps each value in a nullable local. Only
 * after the closing brace does it build the instance, so every one of the three keys must have
 * appeared. toJson writes the three keys in a fixed order through the same shared string and int
 * adapters.
 */
package de.braberio.storage.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class LocalSelectedProductTypeJsonAdapter(moshi: Moshi) :
    JsonAdapter<LocalSelectedProductType>() {
    /**
     * The order of keys here sets the indices that selectName returns: product_type is 0, type is
     * 1, amount is 2. If this order changes, the when branches must change to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_type", "type",
            "amount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

    /**
     * The capacity of 46 is the exact length of the result: 21 for the prefix, 24 for the type
     * name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("LocalSelectedProductType").append(')') }

    public override fun fromJson(reader: JsonReader): LocalSelectedProductType {
        var productType: String? = null
        var legacyType: String? = null
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If a key appears twice, the later value wins. An explicit JSON null throws
                    // here at once, while an absent key only throws when the instance is built
                    // below.
                    productType = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("productType", "product_type", reader)
                }
                1 -> {
                    legacyType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("legacyType",
                            "type", reader)
                }
                2 -> {
                    amount = intAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LocalSelectedProductType(
            productType = productType ?: throw missingProperty("productType", "product_type",
                    reader),
            legacyType = legacyType ?: throw missingProperty("legacyType", "type", reader),
            amount = amount ?: throw missingProperty("amount", "amount", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: LocalSelectedProductType?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_type")
        stringAdapter.toJson(writer, value.productType)
        writer.name("type")
        stringAdapter.toJson(writer, value.legacyType)
        writer.name("amount")
        intAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
