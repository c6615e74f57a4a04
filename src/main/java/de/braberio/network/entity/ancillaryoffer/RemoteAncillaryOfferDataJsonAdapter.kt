/*
 * Converts RemoteAncillaryOfferData to and from JSON by walking the object with a JsonReader or
 * JsonWriter. Each value is handed to a nested adapter that the Moshi instance supplies once, at
 * construction. fromJson matches keys against a fixed options table and skips unknown ones. All
 * four fields are nullable, so an absent key and an explicit JSON null both give null rather than
 * an error. toJson writes the four keys in a fixed order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [RemoteAncillaryOfferData].
 */
public class RemoteAncillaryOfferDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAncillaryOfferData>() {
    /**
     * Capacity 46 is the exact result length: 21 characters of prefix, 24 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RemoteAncillaryOfferData").append(')')
    }

    /**
     * The order of these names fixes the indices that selectName returns, so reordering them
     * without changing the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("meta", "luggage_additional",
            "luggage_bulky", "seat_reservation")

    private val metadataAdapter: JsonAdapter<RemoteAncillaryMetadata?> =
            moshi.adapter<RemoteAncillaryMetadata?>(RemoteAncillaryMetadata::class.java, emptySet(), "metadata")

    /**
     * One adapter serves all three offer fields because they share a type; its label names only
     * the first of them.
     */
    private val nullableRemoteAncillaryOfferAdapter: JsonAdapter<RemoteAncillaryOffer?> =
            moshi.adapter<RemoteAncillaryOffer?>(RemoteAncillaryOffer::class.java, emptySet(), "additionalLuggage")

    public override fun fromJson(reader: JsonReader): RemoteAncillaryOfferData {
        var metadata: RemoteAncillaryMetadata? = null
        var additionalLuggage: RemoteAncillaryOffer? = null
        var bulkyLuggage: RemoteAncillaryOffer? = null
        var seatReservation: RemoteAncillaryOffer? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> metadata = metadataAdapter.fromJson(reader)
                1 -> additionalLuggage = nullableRemoteAncillaryOfferAdapter.fromJson(reader)
                2 -> bulkyLuggage = nullableRemoteAncillaryOfferAdapter.fromJson(reader)
                3 -> seatReservation = nullableRemoteAncillaryOfferAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteAncillaryOfferData(
            metadata = metadata,
            additionalLuggage = additionalLuggage,
            bulkyLuggage = bulkyLuggage,
            seatReservation = seatReservation,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteAncillaryOfferData?) {
        // Only a null top-level value is rejected here; null fields inside a non-null value go on
        // to the nested adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        metadataAdapter.toJson(writer, value_.metadata)
        writer.name("luggage_additional")
        nullableRemoteAncillaryOfferAdapter.toJson(writer, value_.additionalLuggage)
        writer.name("luggage_bulky")
        nullableRemoteAncillaryOfferAdapter.toJson(writer, value_.bulkyLuggage)
        writer.name("seat_reservation")
        nullableRemoteAncillaryOfferAdapter.toJson(writer, value_.seatReservation)
        writer.endObject()
    }
}
