/*
 * Converts RemoteSearchTrip to and from JSON by streaming over the object and passing each field
 * to an adapter for its type. One station adapter serves both from and to. Separate list adapters
 * handle items and links. All four fields are required, so a JSON null fails while reading the
 * value, and an absent key fails when the trip is built after the object closes.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoteSearchTripJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSearchTrip>() {

    /**
     * The index order here must match the when branches: from 0, to 1, items 2, links 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("from", "to", "items", "links")
    /**
     * This adapter is used for both "from" and "to", since the two have the same station type.
     */
    private val fromAdapter: JsonAdapter<RemoteSearchTripStation> = moshi.adapter(
        RemoteSearchTripStation::class.java, emptySet(), "from")
    private val itemsAdapter: JsonAdapter<List<RemoteTicket>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RemoteTicket::class.java), emptySet(), "items")
    private val linksAdapter: JsonAdapter<List<RemoteLink>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RemoteLink::class.java), emptySet(), "links")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSearchTrip)"

    override fun fromJson(reader: JsonReader): RemoteSearchTrip {
        reader.beginObject()
        var from: RemoteSearchTripStation? = null
        var to: RemoteSearchTripStation? = null
        var items: List<RemoteTicket>? = null
        var links: List<RemoteLink>? = null
        // Keys may arrive in any order; a repeated key replaces its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> from = fromAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from", reader)
                1 -> to = fromAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                2 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                3 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each local is still null only if its key never appeared, because explicit nulls were
        // already rejected inside the loop. The first absent field raises missingProperty.
        return RemoteSearchTrip(
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteSearchTrip?) {
        // toJson does not accept a null trip; the nullSafe() wrapper is what writes null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("from")
        fromAdapter.toJson(writer, value.from)
        writer.name("to")
        fromAdapter.toJson(writer, value.to)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }
}
