/*
 * Moshi adapter that maps the JSON key "price_base_total" to priceBaseTotal. The BigDecimal
 * conversion uses whatever adapter this Moshi instance resolves for that type. A JSON null throws
 * unexpectedNull inside the loop, and a missing key throws missingProperty after endObject. Both
 * errors name the Kotlin property and the JSON key, so either can be traced. Unknown keys are
 * skipped.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonReader.Options
import java.math.BigDecimal
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderPriceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderPriceResponse>() {

    private val options: Options = Options.of("price_base_total")

    /**
     * The third argument is the name Moshi uses in error messages; here it is the Kotlin property
     * name, not the JSON key.
     */
    private val priceBaseTotalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet(),
        "priceBaseTotal"
    )

    override fun fromJson(reader: JsonReader): OrderPriceResponse {
        reader.beginObject()

        var priceBaseTotal: BigDecimal? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    priceBaseTotal = priceBaseTotalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "priceBaseTotal",
                            "price_base_total",
                            reader
                        )
                }
            }
        }

        reader.endObject()
        return OrderPriceResponse(
            priceBaseTotal = priceBaseTotal
                ?: throw Util.missingProperty(
                    "priceBaseTotal",
                    "price_base_total",
                    reader
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderPriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price_base_total")
        priceBaseTotalAdapter.toJson(writer, value_.priceBaseTotal)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderPriceResponse)"
}
