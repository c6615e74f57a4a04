/*
 * Converts RemoteOrderTicketTrip to and from a JSON object. fromJson reads keys in any order into
 * nullable locals and skips unknown keys. It builds the trip only if all four keys were seen,
 * while toJson always writes them in one fixed order. Two delegate adapters, built once from the
 * Moshi instance, serve both stations and both times. So the station and date formats come from
 * whatever Moshi supplies for those types.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteOrderTicketTripJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteOrderTicketTrip>() {
    /**
     * Each key's position in this list is its case number in fromJson, so reordering the list
     * changes which field a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "destination", "departure", "arrival")
    /**
     * Also used for destination, since both stations share this type; departureTimeAdapter
     * likewise serves arrival.
     */
    private val startAdapter: JsonAdapter<RemoteOrderTicketTripStation> =
        moshi.adapter(RemoteOrderTicketTripStation::class.java, emptySet(), "start")
    private val departureTimeAdapter: JsonAdapter<RemoteDateTime> =
        moshi.adapter(RemoteDateTime::class.java, emptySet(), "departureTime")
    override fun fromJson(reader: JsonReader): RemoteOrderTicketTrip {
        reader.beginObject()
        var start: RemoteOrderTicketTripStation? = null
        var destination: RemoteOrderTicketTripStation? = null
        var departureTime: RemoteDateTime? = null
        var arrivalTime: RemoteDateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once, naming both the Kotlin property and the JSON key; a
                // repeated key overwrites the earlier value.
                0 -> start = startAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> destination = startAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                2 -> departureTime = departureTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("departureTime", "departure", reader)
                3 -> arrivalTime = departureTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("arrivalTime", "arrival", reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key absent from the object is reported here, after endObject, rather than inside the
        // loop.
        return RemoteOrderTicketTrip(
            start = start ?: throw Util.missingProperty("start", "start", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            departureTime = departureTime ?: throw Util.missingProperty("departureTime", "departure", reader),
            arrivalTime = arrivalTime ?: throw Util.missingProperty("arrivalTime", "arrival", reader),
        )
    }

    /**
     * Null is rejected rather than written as JSON null; callers that need nullable output wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteOrderTicketTrip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        startAdapter.toJson(writer, value_.start)
        writer.name("destination")
        startAdapter.toJson(writer, value_.destination)
        writer.name("departure")
        departureTimeAdapter.toJson(writer, value_.departureTime)
        writer.name("arrival")
        departureTimeAdapter.toJson(writer, value_.arrivalTime)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteOrderTicketTrip)"
}
