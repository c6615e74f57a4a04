/*
 * Converts StationTimetableResponse to and from a JSON object whose single known key, rides, holds
 * an array. The array goes to the adapter for List<RemoteTimetableRide>, which in turn reads each
 * ride.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [StationTimetableResponse].
 */
class StationTimetableResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StationTimetableResponse>() {
    private val options = JsonReader.Options.of("rides")
    /**
     * Each array element passes through the adapter Moshi has for RemoteTimetableRide.
     */
    private val ridesAdapter: JsonAdapter<List<RemoteTimetableRide>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            RemoteTimetableRide::class.java,
        ),
        emptySet(),
        "rides",
    )

    /**
     * Keys other than rides are skipped. An empty object fails with missingProperty, while
     * {"rides":[]} gives a response with an empty list.
     */
    override fun fromJson(reader: JsonReader): StationTimetableResponse? {
        reader.beginObject()
        var rides: List<RemoteTimetableRide>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    rides = ridesAdapter.fromJson(reader)
                    // A JSON null for rides fails here, before the object is closed.
                    rides ?: throw Util.unexpectedNull("rides", "rides", reader)
                }
            }
        }
        reader.endObject()
        return StationTimetableResponse(
            rides
                ?: throw Util.missingProperty("rides", "rides", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StationTimetableResponse?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rides")
        ridesAdapter.toJson(writer, value_.rides)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 46 is the label's length: 20 for GeneratedJsonAdapter, 24 for
        // StationTimetableResponse and 2 for the parentheses.
        return buildString(46) {
            append("GeneratedJsonAdapter(StationTimetableResponse)")
        }
    }
}
