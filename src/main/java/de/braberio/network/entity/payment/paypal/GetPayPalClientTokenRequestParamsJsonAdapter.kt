/*
 * Converts GetPayPalClientTokenRequestParams to and from a JSON object with the single key
 * paymentToken. Writing emits that one key. Reading skips every other name with its value and
 * keeps the last paymentToken if the key repeats. The object is built only after the closing
 * brace.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class GetPayPalClientTokenRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPayPalClientTokenRequestParams>() {
    /**
     * paymentToken is index 0, the only branch fromJson matches besides -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentToken")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentToken",
    )

    override fun toJson(writer: JsonWriter, value: GetPayPalClientTokenRequestParams?) {
        if (value == null) {
            // A null value throws rather than writing JSON null. Use nullSafe() where null must be
            // handled.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentToken")
        this.stringAdapter.toJson(writer, value.paymentToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GetPayPalClientTokenRequestParams {
        var paymentToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here, so an explicit null fails even though the key is
                    // present.
                    paymentToken = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentToken",
                        "paymentToken",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // If no paymentToken name appeared, for example in {}, missingProperty throws here.
        return GetPayPalClientTokenRequestParams(
            paymentToken = paymentToken
                ?: throw Util.missingProperty("paymentToken", "paymentToken", reader),
        )
    }

    /**
     * The capacity is 55: 21 for the prefix and opening parenthesis, 33 for the class name, and 1
     * for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(55) { append("GeneratedJsonAdapter(GetPayPalClientTokenRequestParams)") }
}
