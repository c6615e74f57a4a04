/*
 * Converts PayPalPaymentError to and from a JSON object with the required string keys message and
 * error, sharing one String adapter. Reading matches names against options, skips unknown names
 * with their values, and keeps the last value of a repeated key. It builds the object only after
 * the closing brace. Writing emits message and then error.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class PayPalPaymentErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayPalPaymentError>() {
    /**
     * message is index 0 and error is index 1, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message",
    )

    /**
     * Throws for a null value. Callers needing null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: PayPalPaymentError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("error")
        this.stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PayPalPaymentError {
        var message: String? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any other name, and that name is skipped along with its
            // value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for message throws here at once, before the rest of
                    // the object is read.
                    message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader,
                    )
                }
                1 -> {
                    error = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "error",
                        "error",
                        reader,
                    )
                }
            }
        }
        reader.endObject()

        // For example, {"message":"x"} throws missingProperty for error, since both fields are
        // required.
        return PayPalPaymentError(
            message = message
                ?: throw Util.missingProperty("message", "message", reader),
            error = error
                ?: throw Util.missingProperty("error", "error", reader),
        )
    }

    /**
     * The capacity is 40: 21 for the prefix and opening parenthesis, 18 for PayPalPaymentError,
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PayPalPaymentError)") }
}
