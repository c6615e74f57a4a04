/*
 * Reads and writes EcommercePayload.Add as a JSON object with the keys currency, products and
 * total. Each value goes to an adapter fetched from the Moshi instance once, at construction.
 * fromJson collects the fields into locals in any key order and then builds the payload, while
 * toJson always emits the three keys in that fixed order. currency and products must be present
 * and non-null; total may be absent or null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class EcommercePayload_AddJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EcommercePayload.Add>() {
    /**
     * Each key's position is the index selectName returns, and the when branches in fromJson rely
     * on it: currency is 0, products is 1 and total is 2. Reordering these keys without changing
     * the branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "products", "total")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    private val listOfProductAdapter: JsonAdapter<List<Product>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
        emptySet(), "total")

    override fun toString(): String = "GeneratedJsonAdapter(EcommercePayload.Add)"

    override fun fromJson(reader: JsonReader): EcommercePayload.Add {
        reader.beginObject()
        var currency: String? = null
        var products: List<Product>? = null
        var total: BigDecimal? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                1 -> products = listOfProductAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products", "products", reader)
                // There is no null check here, so a JSON null and an absent total both leave total
                // null. A repeated key simply overwrites the earlier value, as in every branch.
                2 -> total = bigDecimalAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EcommercePayload.Add(
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            total = total
        )
    }

    override fun toJson(writer: JsonWriter, value_: EcommercePayload.Add?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("products")
        listOfProductAdapter.toJson(writer, value_.products)
        writer.name("total")
        bigDecimalAdapter.toJson(writer, value_.total)
        writer.endObject()
    }
}
