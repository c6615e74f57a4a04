/*
 * Moshi adapter for OrderResponse that decodes "price" and "items" in any order and skips unknown
 * keys. Both fields are required. Each read rejects a JSON null with unexpectedNull, and after
 * endObject a key that never appeared raises missingProperty. Neither parameter has a default, so
 * construction goes straight through the primary constructor with no mask. toJson writes price,
 * then items.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderResponse>() {

    private val options: Options = Options.of("price", "items")

    private val priceAdapter: JsonAdapter<RemoteOrderPrice> = moshi.adapter(
        RemoteOrderPrice::class.java,
        emptySet(),
        "price"
    )

    /**
     * The parameterized type builds List<RemoteOrderItem> at runtime, so Moshi returns a list
     * adapter whose elements go through the RemoteOrderItem adapter.
     */
    private val itemsAdapter: JsonAdapter<List<RemoteOrderItem>> = moshi.adapter(
         Types.newParameterizedType(
            List::class.java,
            RemoteOrderItem::class.java,
         ),
         emptySet(),
         "items"
    )

    override fun fromJson(reader: JsonReader): OrderResponse {
        reader.beginObject()

        var price: RemoteOrderPrice? = null
        var items: List<RemoteOrderItem>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    price = priceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader
                        )
                }

                1 -> {
                    items = itemsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader
                        )
                }
            }
        }

        reader.endObject()

        // When both keys are missing, only price is reported, because its elvis throws before
        // items is evaluated.
        return OrderResponse(
            price = price
                ?: throw Util.missingProperty("price", "price", reader),
            items = items
                ?: throw Util.missingProperty("items", "items", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("price")
        priceAdapter.toJson(writer, value_.price)

        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderResponse)"
}
