/*
 * Reads and writes a RemotePassengerTrip as a JSON object with the keys "real_trip_uid", "from",
 * "to", "departure" and "passengers". The nested values are delegated to adapters obtained from
 * Moshi at construction: one shared adapter for both destinations, one for the date-time and one
 * for the list of passengers. fromJson fills five locals in whatever order the keys arrive and
 * throws if any is null or absent. toJson writes them back in a fixed order.
 */
package de.braberio.network.entity.passenger

import de.braberio.network.entity.RemoteDateTime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RemotePassengerTripJsonAdapter(moshi: Moshi) : JsonAdapter<RemotePassengerTrip>() {
    /**
     * The positions in this list are the branch numbers in fromJson: 0 is "real_trip_uid" through
     * 4 is "passengers".
     */
    private val options = JsonReader.Options.of("real_trip_uid", "from", "to", "departure", "passengers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tripUid")

    /**
     * "from" and "to" share this one adapter instance, even though it is looked up under the name
     * "from".
     */
    private val destinationAdapter: JsonAdapter<RemotePassengerDestination> =
        moshi.adapter(RemotePassengerDestination::class.java, emptySet(), "from")

    private val dateTimeAdapter: JsonAdapter<RemoteDateTime> =
        moshi.adapter(RemoteDateTime::class.java, emptySet(), "departure")

    /**
     * A List of RemotePassenger needs a parameterized Type built with Types, because a plain class
     * literal would lose the element type.
     */
    private val passengerListAdapter: JsonAdapter<List<RemotePassenger>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemotePassenger::class.java), emptySet(), "passengers")

    override fun fromJson(reader: JsonReader): RemotePassengerTrip {
        reader.beginObject()
        var tripUid: String? = null
        var from: RemotePassengerDestination? = null
        var to: RemotePassengerDestination? = null
        var departure: RemoteDateTime? = null
        var passengers: List<RemotePassenger>? = null

        while (reader.hasNext()) {
            // The -1 branch comes last here, but its position among the branches has no effect
            // because when matches on the value. Unknown keys are skipped name first, then value.
            when (reader.selectName(options)) {
                0 -> tripUid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tripUid", "real_trip_uid", reader)
                1 -> from = destinationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("from", "from", reader)
                2 -> to = destinationAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("to", "to", reader)
                3 -> departure = dateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("departure", "departure", reader)
                4 -> passengers = passengerListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passengers", "passengers", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional and must follow the constructor order of tripUid, from, to,
        // departure and passengers. A missing key throws missingProperty, naming both the property
        // and the JSON key.
        return RemotePassengerTrip(
            tripUid ?: throw Util.missingProperty("tripUid", "real_trip_uid", reader),
            from ?: throw Util.missingProperty("from", "from", reader),
            to ?: throw Util.missingProperty("to", "to", reader),
            departure ?: throw Util.missingProperty("departure", "departure", reader),
            passengers ?: throw Util.missingProperty("passengers", "passengers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemotePassengerTrip?) {
        if (value == null) {
            // Because this throw leaves the method, the writing below runs only for a non-null
            // value, even without an else branch.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("real_trip_uid")
        stringAdapter.toJson(writer, value.tripUid)
        writer.name("from")
        destinationAdapter.toJson(writer, value.from)
        writer.name("to")
        destinationAdapter.toJson(writer, value.to)
        writer.name("departure")
        dateTimeAdapter.toJson(writer, value.departure)
        writer.name("passengers")
        passengerListAdapter.toJson(writer, value.passengers)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 is the exact length of the text: 21 plus 19 plus 1.
        return buildString(41) { append("GeneratedJsonAdapter(RemotePassengerTrip)") }
    }
}
