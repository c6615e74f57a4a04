/*
 * Maps a JSON object with an amount and a currency onto RemoteOrderPrice and back, each through
 * its own adapter. Both keys are required and non-null, unknown keys are skipped, and toJson
 * writes amount before currency.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class RemoteOrderPriceJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderPrice>() {
    val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    /**
     * Moshi's built-in adapters do not cover BigDecimal, so the Moshi instance passed in must be
     * able to supply one. That adapter decides whether amount is read from a JSON number or a
     * string.
     */
    val amountAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java, emptySet(), "amount")

    val currencyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun fromJson(reader: JsonReader): RemoteOrderPrice {
        reader.beginObject()
        var amount: BigDecimal? = null
        var currency: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"currency":"EUR"} the loop ends with amount still null, so this throws for amount
        // before currency is checked.
        return RemoteOrderPrice(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrderPrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        // The amount is written in whatever form that BigDecimal adapter produces.
        amountAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        currencyAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrderPrice)"
}
