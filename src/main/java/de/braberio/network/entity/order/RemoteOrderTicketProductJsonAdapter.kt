/*
 * Reads and writes RemoteOrderTicketProduct as a JSON object whose one known key, "trip", holds a
 * nested object passed to the RemoteOrderTicketTrip adapter. Other keys are skipped, and a null or
 * missing trip throws.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteOrderTicketProductJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOrderTicketProduct>() {
    val options: JsonReader.Options = JsonReader.Options.of("trip")

    val tripAdapter: JsonAdapter<RemoteOrderTicketTrip> = moshi.adapter(RemoteOrderTicketTrip::class.java, emptySet(), "trip")

    override fun fromJson(reader: JsonReader): RemoteOrderTicketProduct {
        reader.beginObject()
        var trip: RemoteOrderTicketTrip? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested trip object is read whole by its own adapter, which leaves the reader
                // at the next key of this product object.
                0 -> trip = tripAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trip", "trip", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must run before returning, so that the reader sits past this object's closing
        // brace for whatever reads next.
        reader.endObject()
        return RemoteOrderTicketProduct(
            trip = trip ?: throw Util.missingProperty("trip", "trip", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteOrderTicketProduct?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip")
        tripAdapter.toJson(writer, value_.trip)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteOrderTicketProduct)"
}
