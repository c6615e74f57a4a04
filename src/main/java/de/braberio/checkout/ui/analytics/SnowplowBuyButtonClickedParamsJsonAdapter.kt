/*
 * Converts SnowplowBuyButtonClickedParams to and from a five-key JSON object. Three Moshi
 * adapters, for String, Double and Boolean, are fetched once and shared by the fields of that
 * type. fromJson fills nullable locals in whatever order keys arrive, skips unknown keys, and
 * throws on any explicit null or any absent key; toJson writes the five keys in the order listed
 * in options.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SnowplowBuyButtonClickedParamsJsonAdapter(moshi: Moshi) : JsonAdapter<SnowplowBuyButtonClickedParams>() {

    /**
     * Positions 0 to 4 must line up with the when branches in fromJson; reordering this list
     * without them would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method",
        "currency",
        "total_value",
        "value_in_euro",
        "use_saved_payment",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf(),
        "paymentMethod",
    )

    /**
     * Shared by total_value and value_in_euro; the two are read separately and never checked
     * against each other.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        setOf(),
        "totalValue",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        setOf(),
        "useSavedPayment",
    )

    override fun fromJson(reader: JsonReader): SnowplowBuyButtonClickedParams {
        reader.beginObject()

        var paymentMethod: String? = null
        var currency: String? = null
        var totalValue: Double? = null
        var valueInEuro: Double? = null
        var useSavedPayment: Boolean? = null

        while (reader.hasNext()) {
            // A key that appears twice keeps only its last value, since each branch simply
            // reassigns its local.
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentMethod = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                1 -> currency = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> totalValue = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalValue", "total_value", reader)
                3 -> valueInEuro = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("valueInEuro", "value_in_euro", reader)
                4 -> useSavedPayment = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("useSavedPayment", "use_saved_payment", reader)
                else -> Unit
            }
        }

        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()

        // Absence is checked only here, passing both the Kotlin and the JSON name; example: an
        // object with the other four keys but no use_saved_payment still throws.
        return SnowplowBuyButtonClickedParams(
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
            currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
            totalValue = totalValue ?: throw Util.missingProperty("totalValue", "total_value", reader),
            valueInEuro = valueInEuro ?: throw Util.missingProperty("valueInEuro", "value_in_euro", reader),
            useSavedPayment = useSavedPayment ?: throw Util.missingProperty(
                "useSavedPayment",
                "use_saved_payment",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SnowplowBuyButtonClickedParams?) {
        // A null value throws rather than being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("total_value")
        doubleAdapter.toJson(writer, value.totalValue)
        writer.name("value_in_euro")
        doubleAdapter.toJson(writer, value.valueInEuro)
        writer.name("use_saved_payment")
        booleanAdapter.toJson(writer, value.useSavedPayment)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("SnowplowBuyButtonClickedParams")
        append(')')
    }

}
