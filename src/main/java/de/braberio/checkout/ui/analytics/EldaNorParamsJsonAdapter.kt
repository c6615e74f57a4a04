/*
 * Converts EldaNorParams to and from a two-key JSON object. fromJson scans keys in any order,
 * skips unknown ones, and fails on a null or missing payment_method or count; toJson writes
 * payment_method and then count.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EldaNorParamsJsonAdapter(moshi: Moshi) : JsonAdapter<EldaNorParams>() {

    /**
     * Index 0 is payment_method and 1 is count, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_method",
        "count",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentMethod",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "count",
    )

    override fun fromJson(reader: JsonReader): EldaNorParams {
        reader.beginObject()

        var paymentMethod: String? = null
        var count: Int? = null

        while (reader.hasNext()) {
            // selectName returns the index of a matching name or -1; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paymentMethod = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paymentMethod", "payment_method", reader)
                1 -> count = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count", "count", reader)
                else -> Unit
            }
        }

        // Consumes the closing brace so the reader sits after this object for the caller.
        reader.endObject()

        // Example: {"count":3,"payment_method":"card"} builds EldaNorParams("card", 3) despite the
        // reversed key order.
        return EldaNorParams(
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "payment_method", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EldaNorParams?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("EldaNorParams")
        append(')')
    }

}
