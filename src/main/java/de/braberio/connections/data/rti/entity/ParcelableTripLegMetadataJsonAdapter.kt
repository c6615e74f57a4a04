/*
 * Reads and writes ParcelableTripLegMetadata as a JSON object with the keys ride_uuid,
 * from_station_uuid and to_station_uuid. fromJson collects each field into a nullable local, skips
 * unknown keys, and builds the object only after the closing brace. toJson writes the three keys
 * in a fixed order. Both directions use one shared String adapter.
 */
package de.braberio.connections.data.rti.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ParcelableTripLegMetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ParcelableTripLegMetadata>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the 0,
     * 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_uuid",
        "from_station_uuid",
        "to_station_uuid",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "rideUuid",
    )

    @Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): ParcelableTripLegMetadata {
        // These stay null until their key is seen. A key that appears twice keeps its last value.
        var rideUuid: String? = null
        var fromStationUuid: String? = null
        var toStationUuid: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, and that branch drops both the
            // name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull at once. That is a different
                    // error from an absent key, which throws only after the object ends.
                    rideUuid =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "rideUuid",
                            "ride_uuid",
                            reader,
                        )
                }

                1 -> {
                    fromStationUuid =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "fromStationUuid",
                                "from_station_uuid",
                                reader,
                            )
                }

                2 -> {
                    toStationUuid =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "toStationUuid",
                                "to_station_uuid",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ride_uuid":"a","extra":1,"from_station_uuid":"b"} skips extra, but
        // to_station_uuid is never set, so this throws missingProperty for toStationUuid.
        return ParcelableTripLegMetadata(
            rideUuid = rideUuid ?: throw missingProperty("rideUuid", "ride_uuid", reader),
            fromStationUuid = fromStationUuid ?: throw missingProperty("fromStationUuid", "from_station_uuid", reader),
            toStationUuid = toStationUuid ?: throw missingProperty("toStationUuid", "to_station_uuid", reader),
        )
    }

    @Suppress("LongMethod")
    override fun toJson(
        writer: JsonWriter,
        value: ParcelableTripLegMetadata?,
    ) {
        // This adapter rejects null values. Callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_uuid")
        stringAdapter.toJson(writer, value.rideUuid)
        writer.name("from_station_uuid")
        stringAdapter.toJson(writer, value.fromStationUuid)
        writer.name("to_station_uuid")
        stringAdapter.toJson(writer, value.toStationUuid)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParcelableTripLegMetadata)"
}
