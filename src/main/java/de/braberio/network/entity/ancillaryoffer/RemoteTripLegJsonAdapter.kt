/*
 * Converts RemoteTripLeg to and from a JSON object. Reading collects each known key into a
 * nullable local and skips unknown keys. It builds the object only after the closing brace is
 * consumed, so a missing key fails after the object closes. Writing emits all seven keys in a
 * fixed order. One string adapter serves all six string fields and one Int adapter serves the
 * index; both are fetched from Moshi once, at construction.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteTripLegJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTripLeg>() {
    /**
     * The order of this list fixes the index selectName returns: "ride_uuid" is 0 and
     * "trip_leg_index" is 6, matching the when branches below, so reordering it without the
     * branches would swap fields.
     */
    private val options: Options = Options.of("ride_uuid", "from_uuid", "to_uuid",
        "trip_leg_uid", "from_city_name", "to_city_name", "trip_leg_index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "rideUid")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "tripLegIndex")

    /**
     * A repeated key overwrites its earlier value, so the last occurrence wins; an explicit JSON
     * null throws at once through unexpectedNull instead of reaching the missing-key check.
     */
    override fun fromJson(reader: JsonReader): RemoteTripLeg {
        var rideUid: String? = null
        var fromUid: String? = null
        var toUid: String? = null
        var tripLegUid: String? = null
        var fromCityName: String? = null
        var toCityName: String? = null
        var tripLegIndex: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rideUid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("rideUid", "ride_uuid", reader)
                1 -> fromUid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("fromUid", "from_uuid", reader)
                2 -> toUid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("toUid", "to_uuid", reader)
                3 -> tripLegUid = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("tripLegUid", "trip_leg_uid", reader)
                4 -> fromCityName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("fromCityName", "from_city_name", reader)
                5 -> toCityName = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("toCityName", "to_city_name", reader)
                6 -> tripLegIndex = intAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("tripLegIndex", "trip_leg_index", reader)
                -1 -> {
                    // An unmatched name yields -1; both the name and its value, however nested,
                    // are skipped, or the next selectName would read that value as a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteTripLeg(
                rideUid = rideUid ?: throw Util.missingProperty("rideUid", "ride_uuid", reader),
        fromUid = fromUid ?: throw Util.missingProperty("fromUid", "from_uuid", reader),
        toUid = toUid ?: throw Util.missingProperty("toUid", "to_uuid", reader),
        tripLegUid = tripLegUid ?: throw Util.missingProperty("tripLegUid", "trip_leg_uid",
        reader),
        fromCityName = fromCityName ?: throw Util.missingProperty("fromCityName", "from_city_name",
        reader),
        toCityName = toCityName ?: throw Util.missingProperty("toCityName", "to_city_name", reader),
        tripLegIndex = tripLegIndex ?: throw Util.missingProperty("tripLegIndex", "trip_leg_index",
        reader)
        )
    }

    /**
     * Rejects null so the non-null property reads below hold; callers needing null output wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RemoteTripLeg?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_uuid")
        stringAdapter.toJson(writer, value_.rideUid)
        writer.name("from_uuid")
        stringAdapter.toJson(writer, value_.fromUid)
        writer.name("to_uuid")
        stringAdapter.toJson(writer, value_.toUid)
        writer.name("trip_leg_uid")
        stringAdapter.toJson(writer, value_.tripLegUid)
        writer.name("from_city_name")
        stringAdapter.toJson(writer, value_.fromCityName)
        writer.name("to_city_name")
        stringAdapter.toJson(writer, value_.toCityName)
        writer.name("trip_leg_index")
        intAdapter.toJson(writer, value_.tripLegIndex)
        writer.endObject()
    }

    /**
     * The capacity 35 is the exact result length: 21 for the prefix with its opening parenthesis,
     * 13 for the class name and 1 for the closing one.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("RemoteTripLeg").append(')')
    }
}
