/*
 * Converts AbTestPayload to and from a JSON object with Moshi. Reading walks the object's names,
 * matches each against a fixed option list by index and parses the value with one shared String
 * adapter. The payload is built only after the object closes. An explicit null fails at once; a
 * missing key fails after the object ends. Writing emits the three fields in a fixed order.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class AbTestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AbTestPayload>() {
    /**
     * The index order here must match the when branches below. For example, "variation" selects 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "variation", "source")

    /**
     * All three fields share this one non-null String adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name"
    )

    override fun fromJson(reader: JsonReader): AbTestPayload {
        // Each local stays null until its key is seen, so a null after the loop means the key was
        // absent.
        var name___string: String? = null
        var variation___string: String? = null
        var source___string: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    name___string = stringAdapter.fromJson(reader)
                    // A JSON null is rejected here with unexpectedNull, which is kept separate
                    // from a missing key.
                    if (name___string == null) {
                        throw unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    variation___string = stringAdapter.fromJson(reader)
                    if (variation___string == null) {
                        throw unexpectedNull("variation", "variation", reader)
                    }
                }
                2 -> {
                    source___string = stringAdapter.fromJson(reader)
                    if (source___string == null) {
                        throw unexpectedNull("source", "source", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, otherwise the next
                    // hasNext/selectName would land mid-entry. For example, an "extra": {...}
                    // entry is passed over whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, its last value wins. Input with name and variation but no source
        // throws missingProperty for source.
        var result: AbTestPayload = AbTestPayload(
            name = name___string ?: throw missingProperty("name", "name", reader),
            variation = variation___string ?: throw missingProperty("variation", "variation", reader),
            source = source___string ?: throw missingProperty("source", "source", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, `value`: AbTestPayload?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, `value`.name)
        writer.name("variation")
        stringAdapter.toJson(writer, `value`.variation)
        writer.name("source")
        stringAdapter.toJson(writer, `value`.source)
        writer.endObject()
    }

    /**
     * The capacity is 35 = 21 for "GeneratedJsonAdapter(" + 13 for "AbTestPayload" + 1 for ")".
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AbTestPayload").append(')')
    }
}
