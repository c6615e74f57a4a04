/*
 * Turns a JSON object with ride_uuid, coordinates, to_stop_uuid and vehicle_type into an
 * ElnoViaResponse and back. fromJson reads the keys in any order into nullable locals and skips
 * keys it does not know. It builds the object only after the whole JSON object is consumed, so a
 * missing key is reported at the end. toJson writes the four keys back in a fixed order through
 * the same delegate adapters that parsing uses.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import de.braberio.network.entity.RemoteCoordinates

class ElnoViaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ElnoViaResponse>() {

    /**
     * Each position is the index selectName returns, so this order must match the when branches in
     * fromJson: 0 is ride_uuid and 3 is vehicle_type.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_uuid",
        "coordinates",
        "to_stop_uuid",
        "vehicle_type"
    )

    /**
     * One String adapter serves all three string fields; the property name passed to Moshi names
     * only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(String::class.java, emptySet(), "rideUuid")

    /**
     * This is the RemoteCoordinates from de.braberio.network.entity, not the caldalio class
     * used by RemoteAutoCompleteCity.
     */
    private val coordinatesAdapter: JsonAdapter<RemoteCoordinates> = moshi
        .adapter(RemoteCoordinates::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): ElnoViaResponse {
        var rideUuid: String? = null
        var coordinates: RemoteCoordinates? = null
        var toStopUuid: String? = null
        var vehicleType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that appears twice overwrites the earlier value, and an explicit JSON null
                // fails here at once instead of leaving the slot empty.
                0 -> rideUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideUuid", "ride_uuid", reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                2 -> toStopUuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toStopUuid", "to_stop_uuid", reader)
                3 -> vehicleType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleType", "vehicle_type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so the name and then its
                    // whole value are skipped to land on the next key; for example "extra": {"a":
                    // 1} is dropped entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local still null here means its key never appeared; input lacking vehicle_type throws
        // missingProperty naming both vehicleType and vehicle_type.
        return ElnoViaResponse(
            rideUuid = rideUuid ?: throw Util.missingProperty("rideUuid", "ride_uuid", reader),
            coordinates = coordinates ?: throw Util.missingProperty(
                "coordinates",
                "coordinates",
                reader
            ),
            toStopUuid = toStopUuid ?: throw Util.missingProperty(
                "toStopUuid",
                "to_stop_uuid",
                reader
            ),
            vehicleType = vehicleType ?: throw Util.missingProperty(
                "vehicleType",
                "vehicle_type",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ElnoViaResponse?) {
        // The whole object is never written as JSON null, so a caller holding a nullable
        // ElnoViaResponse has to go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ride_uuid")
        stringAdapter.toJson(writer, value.rideUuid)

        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)

        writer.name("to_stop_uuid")
        stringAdapter.toJson(writer, value.toStopUuid)

        writer.name("vehicle_type")
        stringAdapter.toJson(writer, value.vehicleType)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ElnoViaResponse)"
}
