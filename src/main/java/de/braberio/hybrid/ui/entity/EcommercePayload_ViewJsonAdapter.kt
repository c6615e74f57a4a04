/*
 * Reads and writes EcommercePayload.View, a JSON object holding a currency string and a single
 * product object rather than a list. Both keys are required: a JSON null throws inside the loop,
 * and an absent key throws when the payload is built. Unrecognised keys are skipped, and toJson
 * writes currency and then product.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EcommercePayload_ViewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EcommercePayload.View>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "product")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * The nested product object is parsed by whatever adapter Moshi supplies for Product, so
     * Product's own field rules apply inside it.
     */
    private val productAdapter: JsonAdapter<Product> = moshi.adapter(Product::class.java,
        emptySet(), "product")

    override fun toString(): String = "GeneratedJsonAdapter(EcommercePayload.View)"

    override fun fromJson(reader: JsonReader): EcommercePayload.View {
        reader.beginObject()
        var currency: String? = null
        var product: Product? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EcommercePayload.View(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            product = product ?: throw Util.missingProperty("product", "product", reader)
        )
    }

    /**
     * Throws for a null value instead of writing JSON null. Callers that need nulls wrap this
     * adapter with nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: EcommercePayload.View?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("product")
        productAdapter.toJson(writer, value_.product)
        writer.endObject()
    }
}
