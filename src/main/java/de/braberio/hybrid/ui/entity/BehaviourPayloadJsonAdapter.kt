/*
 * Converts BehaviourPayload to and from JSON with Moshi. It uses two String adapters: one for the
 * required category and action, and one that lets label and property be null. Reading gathers
 * values into locals until the object closes. It then fails only if a required key is missing,
 * while absent optional keys simply stay null. Writing always names all four fields in a fixed
 * order.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class BehaviourPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BehaviourPayload>() {
    /**
     * Indices 0 to 3 map to category, action, label and property, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "action", "label",
            "property")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "category"
    )

    /**
     * This adapter is declared nullable, so a JSON null for label or property is kept as null
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "label"
    )

    override fun fromJson(reader: JsonReader): BehaviourPayload {
        var category___string: String? = null
        var action___string: String? = null
        // An absent optional key and an explicit null both leave these locals null, so the two
        // cases cannot be told apart afterwards.
        var label___nullable_string: String? = null
        var property___nullable_string: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    category___string = stringAdapter.fromJson(reader)
                    // The required fields reject null at once, unlike branches 2 and 3.
                    if (category___string == null) {
                        throw unexpectedNull("category", "category", reader)
                    }
                }
                1 -> {
                    action___string = stringAdapter.fromJson(reader)
                    if (action___string == null) {
                        throw unexpectedNull("action", "action", reader)
                    }
                }
                2 -> {
                    label___nullable_string = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    property___nullable_string = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown names such as "value" are consumed whole so the read position stays
                    // aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"category":"c","action":"a"} yields label = null and property = null,
        // while a missing category throws missingProperty.
        var result: BehaviourPayload = BehaviourPayload(
            category = category___string ?: throw missingProperty("category", "category", reader),
            action = action___string ?: throw missingProperty("action", "action", reader),
            label = label___nullable_string,
            property = property___nullable_string
        )
        return result
    }

    override fun toJson(writer: JsonWriter, `value`: BehaviourPayload?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, `value`.category)
        writer.name("action")
        stringAdapter.toJson(writer, `value`.action)
        // The label and property names are written even when null; whether a null pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("label")
        nullableStringAdapter.toJson(writer, `value`.label)
        writer.name("property")
        nullableStringAdapter.toJson(writer, `value`.property)
        writer.endObject()
    }

    /**
     * The capacity is 38 = 21 + 16 for "BehaviourPayload" + 1.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("BehaviourPayload").append(')')
    }
}
