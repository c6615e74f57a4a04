/*
 * Converts PayUCreditCardResponse to and from a JSON object with one required key,
 * payment_view_url. fromJson matches each key against the options table, skips unknown keys, and
 * reads the value through Moshi's String adapter. toJson writes the key back through that same
 * adapter.
 */
package de.braberio.network.entity.payment.payu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PayUCreditCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayUCreditCardResponse>() {
    /**
     * selectName returns a key's position in this table, so 0 means payment_view_url and -1 means
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_view_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "paymentViewUrl")

    override fun fromJson(reader: JsonReader): PayUCreditCardResponse {
        var paymentViewUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A JSON null fails here at once. If the key repeats, the last value wins.
                0 -> paymentViewUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "paymentViewUrl", "payment_view_url", reader)
            }
        }
        reader.endObject()
        // A missing key is only noticed after the whole object has been read, and it then fails
        // through missingProperty.
        return PayUCreditCardResponse(
            paymentViewUrl = paymentViewUrl ?: throw missingProperty("paymentViewUrl", "payment_view_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PayUCreditCardResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payment_view_url")
        stringAdapter.toJson(writer, value.paymentViewUrl)
        writer.endObject()
    }

    /**
     * The capacity of 44 equals the length of the appended text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PayUCreditCardResponse)") }
}
