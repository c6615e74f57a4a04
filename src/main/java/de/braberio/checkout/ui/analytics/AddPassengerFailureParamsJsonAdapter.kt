/*
 * Converts AddPassengerFailureParams to and from a JSON object with keys pax_type, form_type and
 * error. fromJson gathers each key into a nullable local in whatever order keys arrive, then
 * builds the object only if all three were seen; toJson writes the keys in a fixed order. One
 * String adapter, fetched once from Moshi, serves all three fields.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AddPassengerFailureParamsJsonAdapter(moshi: Moshi) : JsonAdapter<AddPassengerFailureParams>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is pax_type, 1 is form_type, 2
     * is error.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pax_type",
        "form_type",
        "error",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paxType",
    )

    override fun fromJson(reader: JsonReader): AddPassengerFailureParams {
        reader.beginObject()

        var paxType: String? = null
        var formType: String? = null
        var error: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws at
            // once rather than waiting for the missing-key check.
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> paxType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("paxType", "pax_type", reader)
                1 -> formType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("formType", "form_type", reader)
                2 -> error = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error", "error", reader)
                else -> Unit
            }
        }

        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject()

        // Example: {"pax_type":"adult","error":"e"} parses up to here, then throws for the missing
        // form_type.
        return AddPassengerFailureParams(
            paxType = paxType ?: throw Util.missingProperty("paxType", "pax_type", reader),
            formType = formType ?: throw Util.missingProperty("formType", "form_type", reader),
            error = error ?: throw Util.missingProperty("error", "error", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AddPassengerFailureParams?) {
        // The nullable parameter comes from the JsonAdapter signature; a null value is rejected
        // instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pax_type")
        stringAdapter.toJson(writer, value.paxType)
        writer.name("form_type")
        stringAdapter.toJson(writer, value.formType)
        writer.name("error")
        stringAdapter.toJson(writer, value.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("AddPassengerFailureParams")
        append(')')
    }

}
