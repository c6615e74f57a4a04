/*
 * Converts JSON price objects with "amount" and "currency" to RemotePrice and back. Both values
 * are read as strings by one shared String adapter, so a bare JSON number would not be accepted as
 * text here unless that adapter does so. Both keys are required and non-null, and unknown keys are
 * skipped. toJson writes amount first, then currency.
 */
package de.braberio.network.entity.seatcategory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemotePriceJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePrice>() {

    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "amount"
    )

    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(RemotePrice)") }
    }

    override fun fromJson(reader: JsonReader): RemotePrice? {
        reader.beginObject()
        var amount: String? = null
        var currency: String? = null
        while (reader.hasNext()) {
            // For example, {"amount":"9.90","currency":"EUR","tax":1} gives index 0, then 1, then
            // -1, and the tax entry is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null amount throws at once instead of waiting for the missing check.
                    amount = stringAdapter.fromJson(reader)
                             ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                               ?: throw Util.unexpectedNull("currency", "currency", reader)
                }
            }
        }
        reader.endObject()
        // amount is checked before currency, so when both are absent, only amount is named in the
        // error.
        return RemotePrice(amount
            ?: throw Util.missingProperty("amount", "amount", reader), currency
            ?: throw Util.missingProperty("currency", "currency", reader))
    }

    override fun toJson(writer: JsonWriter, remotePrice: RemotePrice?) {
        // A null price is rejected rather than written as JSON null.
        if (remotePrice == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        stringAdapter.toJson(writer, remotePrice.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, remotePrice.currency)
        writer.endObject()
    }
}
