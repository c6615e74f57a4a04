/*
 * Maps RemotePlatform to and from a JSON object with the optional keys arrival and departure. It
 * uses one string adapter from Moshi for both keys and skips any other key.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "ArrayInDataClass", "EqualsOrHashCode", "KotlinRedundantDiagnosticSuppress", "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantExplicitType", "RedundantVisibilityModifier", "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "USELESS_CAST")
public class RemotePlatformJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemotePlatform>() {
    /**
     * A key's position in this list is the selectName result, so arrival is 0 and departure is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("arrival", "departure")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "arrival")

    public override fun fromJson(reader: JsonReader): RemotePlatform {
        var arrival: String? = null
        var departure: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No field is required, so an empty object {} yields RemotePlatform(null, null),
                // and a repeated key keeps its last value.
                0 -> arrival = stringAdapter.fromJson(reader)
                1 -> departure = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing here can throw missingProperty; errors come only from the reader or the string
        // adapter.
        return RemotePlatform(
            arrival = arrival,
            departure = departure
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: RemotePlatform?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("arrival")
        stringAdapter.toJson(writer, `value`.arrival)

        writer.name("departure")
        stringAdapter.toJson(writer, `value`.departure)

        writer.endObject()
    }

    /**
     * 36 = 21 for the prefix + 14 for RemotePlatform + 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("RemotePlatform").append(')') }
}
