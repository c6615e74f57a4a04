/*
 * Reads and writes CheckoutValidParams as a JSON object. fromJson collects each known key into a
 * nullable local, skipping unknown keys, and requires only sms_enabled and invoice_enabled to be
 * present and non-null; payment_method may be absent or null. toJson writes all three keys in the
 * same order every time.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CheckoutValidParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutValidParams>() {

    /**
     * Positions match the when branches: 0 is payment_method, 1 is sms_enabled, 2 is
     * invoice_enabled.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method",
        "sms_enabled",
        "invoice_enabled",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "paymentMethod",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        setOf(),
        "smsEnabled",
    )

    override fun fromJson(reader: JsonReader): CheckoutValidParams {
        reader.beginObject()

        var paymentMethod: String? = null
        var smsEnabled: Boolean? = null
        var invoiceEnabled: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null check here: whatever the adapter returns, null included, is kept, and an
                // absent key also leaves paymentMethod null, which the constructor accepts.
                0 -> paymentMethod = stringAdapter.fromJson(reader)
                // The flags reject an explicit null immediately; a repeated key keeps only its
                // last value.
                1 -> smsEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("smsEnabled", "sms_enabled", reader)
                2 -> invoiceEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("invoiceEnabled", "invoice_enabled", reader)
                else -> Unit
            }
        }

        reader.endObject()

        // Example: {"sms_enabled":true,"invoice_enabled":false} yields paymentMethod null;
        // dropping invoice_enabled throws the missing-property error instead.
        return CheckoutValidParams(
            paymentMethod = paymentMethod,
            smsEnabled = smsEnabled ?: throw Util.missingProperty("smsEnabled", "sms_enabled", reader),
            invoiceEnabled = invoiceEnabled ?: throw Util.missingProperty("invoiceEnabled", "invoice_enabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutValidParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key name is written before the adapter call, so payment_method appears in the output
        // even when paymentMethod is null.
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("sms_enabled")
        booleanAdapter.toJson(writer, value.smsEnabled)
        writer.name("invoice_enabled")
        booleanAdapter.toJson(writer, value.invoiceEnabled)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CheckoutValidParams")
        append(')')
    }

}
