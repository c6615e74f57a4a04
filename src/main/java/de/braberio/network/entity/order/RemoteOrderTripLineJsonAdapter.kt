/*
 * Converts a JSON line object to a RemoteOrderTripLine and back. All three keys are optional, so
 * no missing or null key causes an error at this level: an empty object {} yields a line whose
 * number, direction and brand are all null. Brand objects go to the adapter for
 * RemoteOrderTripLineBrand, which enforces its own required keys. Unknown keys are skipped.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RemoteOrderTripLineJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderTripLine>() {

    private val options: JsonReader.Options = JsonReader.Options.of("number", "direction", "brand")
    private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "number")
    private val brandNullableAdapter: JsonAdapter<RemoteOrderTripLineBrand?> =
        moshi.adapter(RemoteOrderTripLineBrand::class.java, emptySet(), "brand")

    override fun fromJson(reader: JsonReader): RemoteOrderTripLine {
        var number: String? = null
        var direction: String? = null
        var brand: RemoteOrderTripLineBrand? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No field is required, so a repeated key simply replaces the earlier value.
                0 -> number = stringNullableAdapter.fromJson(reader)
                1 -> direction = stringNullableAdapter.fromJson(reader)
                2 -> brand = brandNullableAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RemoteOrderTripLine(
            number = number,
            direction = direction,
            brand = brand,
        )
    }

    /**
     * Writes number, direction and brand in that order. Only the line itself must be non-null.
     */
    override fun toJson(writer: JsonWriter, value: RemoteOrderTripLine?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("number")
        stringNullableAdapter.toJson(writer, value.number)
        writer.name("direction")
        stringNullableAdapter.toJson(writer, value.direction)
        writer.name("brand")
        brandNullableAdapter.toJson(writer, value.brand)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(RemoteOrderTripLine)") }
}
