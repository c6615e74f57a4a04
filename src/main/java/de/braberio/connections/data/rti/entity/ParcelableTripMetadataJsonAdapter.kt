/*
 * Converts ParcelableTripMetadata to and from a JSON object whose only known key is trip_legs.
 * Parsing of the list and its elements goes to a list adapter obtained from Moshi. Any other keys
 * are skipped.
 */
package de.braberio.connections.data.rti.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ParcelableTripMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ParcelableTripMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "trip_legs",
    )

    /**
     * The parameterized List<ParcelableTripLegMetadata> type lets Moshi supply an adapter for the
     * element type, so each leg is parsed by whatever adapter Moshi resolves for
     * ParcelableTripLegMetadata.
     */
    private val listAdapter: JsonAdapter<List<ParcelableTripLegMetadata>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParcelableTripLegMetadata::class.java,
            ),
            emptySet(),
            "legs",
        )

    override fun fromJson(reader: JsonReader): ParcelableTripMetadata {
        var legs: List<ParcelableTripLegMetadata>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for trip_legs throws here. An empty array is accepted and gives
                    // an empty list of legs.
                    legs = listAdapter.fromJson(reader) ?: throw unexpectedNull("legs", "trip_legs", reader)
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If trip_legs never appeared, legs is still null and this throws missingProperty.
        return ParcelableTripMetadata(
            legs = legs ?: throw missingProperty("legs", "trip_legs", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ParcelableTripMetadata?,
    ) {
        // As with the leg adapter, null must be handled by wrapping with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip_legs")
        listAdapter.toJson(writer, value.legs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParcelableTripMetadata)"
}
