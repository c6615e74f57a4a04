/*
 * Converts EcommercePayload.Impressions to and from a JSON object holding currency and a products
 * list, both of which must be present and non-null. Keys may arrive in any order and unknown keys
 * are ignored. toJson writes currency first and products second.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EcommercePayload_ImpressionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EcommercePayload.Impressions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "products")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products")

    override fun toString(): String = "GeneratedJsonAdapter(EcommercePayload.Impressions)"

    override fun fromJson(reader: JsonReader): EcommercePayload.Impressions {
        reader.beginObject()
        var currency: String? = null
        var products: List<Product>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null currency throws here, and an absent one throws after the loop
                // through missingProperty, so neither case yields a default value.
                0 -> currency = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both calls are
                    // needed. For {"currency":"EUR","tag":{"a":1},"products":[]}, the "tag" name
                    // and its whole nested object are skipped, and parsing resumes at products.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EcommercePayload.Impressions(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcommercePayload.Impressions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
