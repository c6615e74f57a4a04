/*
 * Converts between the JSON object for a seat relation and RemoteSeatsRelation, using the same
 * read-then-build pattern as the other adapters here. fromJson collects from, to and seats into
 * locals and skips unknown keys. It builds the value after endObject, so all three keys are
 * required and none may be null. toJson writes the three keys in a fixed order. The seat list is
 * delegated to a list adapter that Moshi builds around the adapter it resolves for RemoteSeat.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteSeatsRelationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSeatsRelation>() {

    val options = JsonReader.Options.of(
        "from",
        "to",
        "seats"
    )

    /**
     * Used for both from and to, because both are Long station ids.
     */
    val stationFromAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "stationFrom")

    /**
     * newParameterizedType gives Moshi the full element type List<RemoteSeat>, so each array
     * element is read and written through the RemoteSeat adapter, and an error in one element
     * fails the whole relation.
     */
    val seatsAdapter: JsonAdapter<List<RemoteSeat>> =
        moshi.adapter<List<RemoteSeat>>(newParameterizedType(List::class.java,
            RemoteSeat::class.java
        ), emptySet(), "seats")

    override fun fromJson(reader: JsonReader): RemoteSeatsRelation? {
        var stationFrom: Long? = null
        var stationTo: Long? = null
        var seats: List<RemoteSeat>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> stationFrom = stationFromAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stationFrom", "from", reader)
                1 -> stationTo = stationFromAdapter.fromJson(reader)
                        ?: throw unexpectedNull("stationTo", "to", reader)
                // An empty array yields an empty list and is accepted; only an explicit null or a
                // missing key is rejected.
                2 -> seats = seatsAdapter.fromJson(reader)
                        ?: throw unexpectedNull("seats", "seats", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteSeatsRelation(
            stationFrom = stationFrom ?: throw missingProperty("stationFrom", "from", reader),
            stationTo = stationTo ?: throw missingProperty("stationTo", "to", reader),
            seats = seats ?: throw missingProperty("seats", "seats", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSeatsRelation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stationFromAdapter.toJson(writer, value_.stationFrom)
        writer.name("to")
        stationFromAdapter.toJson(writer, value_.stationTo)
        writer.name("seats")
        seatsAdapter.toJson(writer, value_.seats)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSeatsRelation)"
}
