/*
 * Maps EcommercePayload.Remove to and from JSON with the same three keys and rules as the add
 * payload: currency and products are required and non-null, and total is optional. fromJson fills
 * locals in a single pass over the object. It checks for missing required keys only after
 * endObject has consumed the closing brace.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class EcommercePayload_RemoveJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EcommercePayload.Remove>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "products", "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "total")

    override fun toString(): String = "GeneratedJsonAdapter(EcommercePayload.Remove)"

    override fun fromJson(reader: JsonReader): EcommercePayload.Remove {
        reader.beginObject()
        var currency: String? = null
        var products: List<Product>? = null
        var total: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                // Assigned without a null check, so {"currency":"EUR","products":[],"total":null}
                // yields a payload whose total is null.
                2 -> total = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are tested in argument order, so when both currency and products are
        // absent, the error names currency.
        return EcommercePayload.Remove(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcommercePayload.Remove?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_.products)
        writer.name("total")
        // value_.total is passed to bigDecimalAdapter even when it is null, so how a null total is
        // written depends on that adapter and the writer.
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
