/*
 * Moshi adapter for OrderInfoResponse that reads the required "order" object through Moshi's
 * RemoteOrder adapter and ignores other keys. Since order has no default, no mask or reflective
 * constructor is needed. A JSON null throws unexpectedNull while reading, and an absent key throws
 * missingProperty once the object is closed. toJson writes the order back under the same key.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfoResponse>() {

    private val options: Options = Options.of("order")

    private val orderAdapter: JsonAdapter<RemoteOrder> = moshi.adapter(
        RemoteOrder::class.java,
        emptySet(),
        "order"
    )

    override fun fromJson(reader: JsonReader): OrderInfoResponse {
        reader.beginObject()

        var order: RemoteOrder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    order = orderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "order",
                            "order",
                            reader
                        )
                }
            }
        }

        reader.endObject()

        // If "order" appears twice, the later value wins, because each read overwrites the local.
        return OrderInfoResponse(
            order = order
                ?: throw Util.missingProperty("order", "order", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("order")
        orderAdapter.toJson(writer, value_.order)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderInfoResponse)"
}
