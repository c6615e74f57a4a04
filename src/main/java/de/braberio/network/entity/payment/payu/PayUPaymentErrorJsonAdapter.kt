/*
 * Reads and writes PayUPaymentError as a JSON object with the required keys message and error,
 * both handled by one shared String adapter. Keys that are not in the options table are skipped.
 * Each field is checked for null as it is read, and for absence after the object ends.
 */
package de.braberio.network.entity.payment.payu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PayUPaymentErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PayUPaymentError>() {
    /**
     * Index 0 from selectName is message and 1 is error, so this order must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): PayUPaymentError {
        var message: String? = null
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A JSON null is rejected at once. A repeated key overwrites the earlier value.
                0 -> message = stringAdapter.fromJson(reader) ?: throw unexpectedNull("message", "message", reader)
                1 -> error = stringAdapter.fromJson(reader) ?: throw unexpectedNull("error", "error", reader)
            }
        }
        // For {"message": "x"} the loop ends with error still null, so construction fails through
        // missingProperty for error.
        reader.endObject()
        return PayUPaymentError(
            message = message ?: throw missingProperty("message", "message", reader),
            error = error ?: throw missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PayUPaymentError?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    /**
     * The capacity of 38 equals the length of the appended text.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PayUPaymentError)") }
}
