/*
 * Converts RemoteTimetableRide to and from a JSON object with Moshi. Construction fetches one
 * child adapter per field type from the given Moshi instance. fromJson walks the object's keys and
 * maps each known key to a local slot by its index in options. It builds the ride only after the
 * whole object has been read. toJson writes all nine keys back in a fixed order. The only state is
 * these child adapters, held in vals set at construction, so one instance can serve many calls.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.ride.RemoteDeviation

/**
 * JsonAdapter for [RemoteTimetableRide].
 */
class RemoteTimetableRideJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTimetableRide?>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers 0 to 8 in fromJson. A key not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride_uuid",
        "from_stop_uuid",
        "to_stop_uuid",
        "is_cancelled",
        "line_code",
        "direction",
        "planned",
        "deviation",
        "stops",
    )

    /**
     * One String adapter serves all five String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "rideUuid",
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isCancelled",
    )
    private val remoteDateTimeAdapter: JsonAdapter<RemoteDateTime> = moshi.adapter(
        RemoteDateTime::class.java,
        emptySet(),
        "plannedTime",
    )
    /**
     * Typed nullable because deviation is the one optional field, and no null check follows its
     * read.
     */
    private val remoteDeviationAdapter: JsonAdapter<RemoteDeviation?> = moshi.adapter(
        RemoteDeviation::class.java,
        emptySet(),
        "deviation",
    )
    /**
     * Reads and writes the whole stops array, handing each element to the adapter Moshi holds for
     * RemoteTimetableStop.
     */
    private val stopsAdapter: JsonAdapter<List<RemoteTimetableStop>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RemoteTimetableStop::class.java,
        ),
        emptySet(),
        "stops",
    )

    /**
     * Every local starts as null, meaning its key has not been seen yet. A required key that
     * arrives as JSON null fails at once through unexpectedNull. A required key that never arrives
     * fails only after the object is closed, through missingProperty. A repeated key overwrites
     * the earlier value, so "line_code":"A" followed by "line_code":"B" yields line B.
     */
    override fun fromJson(reader: JsonReader): RemoteTimetableRide? {
        reader.beginObject()
        var rideUuid: String? = null
        var fromStopUuid: String? = null
        var toStopUuid: String? = null
        var isCancelled: Boolean? = null
        var line: String? = null
        var direction: String? = null
        var plannedTime: RemoteDateTime? = null
        var deviation: RemoteDeviation? = null
        var stops: List<RemoteTimetableStop>? = null

        while (reader.hasNext()) {
            // On a match, selectName consumes the name, so the branch reads the value next. On -1
            // the name stays in place, which is why the unknown branch skips the name before the
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rideUuid = stringAdapter.fromJson(reader)
                    // Rejects an explicit JSON null for a required key right here. The error names
                    // both the Kotlin property and the JSON key.
                    rideUuid ?: throw Util.unexpectedNull(
                        "rideUuid",
                        "ride_uuid",
                        reader,
                    )
                }

                1 -> {
                    fromStopUuid = stringAdapter.fromJson(reader)
                    fromStopUuid ?: throw Util.unexpectedNull(
                        "fromStopUuid",
                        "from_stop_uuid",
                        reader,
                    )
                }

                2 -> {
                    toStopUuid = stringAdapter.fromJson(reader)
                    toStopUuid ?: throw Util.unexpectedNull(
                        "toStopUuid",
                        "to_stop_uuid",
                        reader,
                    )
                }

                3 -> {
                    isCancelled = booleanAdapter.fromJson(reader)
                    isCancelled ?: throw Util.unexpectedNull(
                        "isCancelled",
                        "is_cancelled",
                        reader,
                    )
                }

                4 -> {
                    line = stringAdapter.fromJson(reader)
                    line ?: throw Util.unexpectedNull(
                        "line",
                        "line_code",
                        reader,
                    )
                }

                5 -> {
                    direction = stringAdapter.fromJson(reader)
                    direction ?: throw Util.unexpectedNull(
                        "direction",
                        "direction",
                        reader,
                    )
                }

                6 -> {
                    plannedTime = remoteDateTimeAdapter.fromJson(reader)
                    plannedTime ?: throw Util.unexpectedNull(
                        "plannedTime",
                        "planned",
                        reader,
                    )
                }

                7 -> {
                    // Both a JSON null and an absent key leave deviation null, so the two cases
                    // cannot be told apart afterwards.
                    deviation = remoteDeviationAdapter.fromJson(reader)
                }

                8 -> {
                    stops = stopsAdapter.fromJson(reader)
                    stops ?: throw Util.unexpectedNull(
                        "stops",
                        "stops",
                        reader,
                    )
                }
            }
        }
        // endObject runs before the required checks, so a missing key is reported only after the
        // whole object has been consumed, including any unknown keys that follow.
        reader.endObject()
        // The required values are checked in constructor order, and the first missing one throws.
        // If both ride_uuid and stops are absent, the error names rideUuid.
        return RemoteTimetableRide(
            rideUuid
                ?: throw Util.missingProperty("rideUuid", "ride_uuid", reader),
            fromStopUuid
                ?: throw Util.missingProperty("fromStopUuid", "from_stop_uuid", reader),
            toStopUuid
                ?: throw Util.missingProperty("toStopUuid", "to_stop_uuid", reader),
            isCancelled
                ?: throw Util.missingProperty("isCancelled", "is_cancelled", reader),
            line
                ?: throw Util.missingProperty("line", "line_code", reader),
            direction
                ?: throw Util.missingProperty("direction", "direction", reader),
            plannedTime
                ?: throw Util.missingProperty("plannedTime", "planned", reader),
            deviation = deviation,
            stops
                ?: throw Util.missingProperty("stops", "stops", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteTimetableRide?) {
        // A null ride throws instead of being written as JSON null. The message points to
        // nullSafe() as the way to accept null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ride_uuid")
        stringAdapter.toJson(writer, value_.rideUuid)
        writer.name("from_stop_uuid")
        stringAdapter.toJson(writer, value_.fromStopUuid)
        writer.name("to_stop_uuid")
        stringAdapter.toJson(writer, value_.toStopUuid)
        writer.name("is_cancelled")
        booleanAdapter.toJson(writer, value_.isCancelled)
        writer.name("line_code")
        stringAdapter.toJson(writer, value_.line)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("planned")
        remoteDateTimeAdapter.toJson(writer, value_.plannedTime)
        // The deviation key is written even when its value is null. How that null appears is left
        // to remoteDeviationAdapter and the writer.
        writer.name("deviation")
        remoteDeviationAdapter.toJson(writer, value_.deviation)
        writer.name("stops")
        stopsAdapter.toJson(writer, value_.stops)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 41 equals the label's length: 20 for GeneratedJsonAdapter, 19 for
        // RemoteTimetableRide and 2 for the parentheses.
        return buildString(41) { append("GeneratedJsonAdapter(RemoteTimetableRide)") }
    }
}
