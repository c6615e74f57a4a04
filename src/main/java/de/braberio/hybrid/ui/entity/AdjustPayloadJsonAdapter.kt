/*
 * Converts AdjustPayload to and from JSON with Moshi. The action string goes through a String
 * adapter. The nested parameters object is handed to whatever adapter Moshi resolves for
 * FacebookParameters, so its format is decided there. Both keys are required and non-null. Reading
 * collects values into locals and builds the payload after endObject; writing emits action then
 * parameters.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AdjustPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdjustPayload>() {
    /**
     * Option 0 is "action" and option 1 is "parameters"; the when branches rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("action", "parameters")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "action"
    )

    /**
     * The nested object is delegated to this adapter, so any errors it throws surface from
     * fromJson unchanged.
     */
    private val parametersAdapter: JsonAdapter<FacebookParameters> = moshi.adapter(
        FacebookParameters::class.java,
        emptySet(), "parameters"
    )

    override fun fromJson(reader: JsonReader): AdjustPayload {
        var action___string: String? = null
        var parameters___FacebookParameters: FacebookParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    action___string = stringAdapter.fromJson(reader)
                    // This catches "action": null, which differs from an absent key and is
                    // reported at the field's position.
                    if (action___string == null) {
                        throw unexpectedNull("action", "action", reader)
                    }
                }
                1 -> {
                    parameters___FacebookParameters = parametersAdapter.fromJson(reader)
                    // A null parameters object is refused even if the delegate adapter accepts
                    // nulls.
                    if (parameters___FacebookParameters == null) {
                        throw unexpectedNull("parameters",
                            "parameters", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown entry is skipped whole, so any nested structure under it is
                    // consumed too.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction waits until the whole object is read, so a missing key is reported only
        // after endObject.
        var result: AdjustPayload = AdjustPayload(
            action = action___string ?: throw missingProperty("action", "action", reader),
            parameters = parameters___FacebookParameters ?: throw missingProperty("parameters", "parameters", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, `value`: AdjustPayload?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writer must accept a value here, since a complete object is always opened and
        // closed.
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, `value`.action)
        writer.name("parameters")
        parametersAdapter.toJson(writer, `value`.parameters)
        writer.endObject()
    }

    /**
     * The capacity is 35 = 21 + 13 for "AdjustPayload" + 1.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AdjustPayload").append(')')
    }
}
