/*
 * Converts a JSON object whose single known key is "product" to RemoteOrderItem and back, handing
 * the product value to the OrderProduct adapter in both directions. Every other key is skipped,
 * and the product must be present and non-null. toJson always writes exactly one key.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import orderproduct.OrderProduct

class RemoteOrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderItem>() {
    val options: JsonReader.Options = JsonReader.Options.of("product")

    /**
     * OrderProduct is an interface, so this Moshi instance must already hold an adapter for it, and
     * that adapter decides which concrete class is built.
     */
    val productAdapter: JsonAdapter<OrderProduct> = moshi.adapter(OrderProduct::class.java, emptySet(), "product")

    override fun fromJson(reader: JsonReader): RemoteOrderItem {
        reader.beginObject()
        var product: OrderProduct? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The product adapter consumes the whole nested value, so the loop resumes at the
                // next key of the item object.
                0 -> product = productAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteOrderItem(
            product = product ?: throw Util.missingProperty("product", "product", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        // Writing goes through the same OrderProduct adapter, so the shape of the nested object
        // depends on how that adapter handles the concrete class.
        productAdapter.toJson(writer, value_.product)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrderItem)"
}
