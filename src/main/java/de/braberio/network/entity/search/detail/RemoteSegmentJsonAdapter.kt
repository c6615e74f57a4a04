/*
 * Converts JSON objects to RemoteSegment values and back with Moshi's streaming reader and writer.
 * fromJson matches each key against the options table by index and hands the value to one of two
 * String adapters built once from the Moshi instance. The three date fields may be null or absent,
 * but name must be present and non-null or parsing fails. toJson always writes all four keys in
 * the same fixed order, including null dates.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RemoteSegmentJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSegment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("arrival_date", "date", "departure_date", "name")
    private val dateAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "arrivalDate"
    )
    private val nameAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    override fun toString(): String {
        // The capacity 35 is exactly the length of the appended text, so the builder never grows.
        return buildString(35) { append("GeneratedJsonAdapter(RemoteSegment)") }
    }

    override fun fromJson(reader: JsonReader): RemoteSegment? {
        reader.beginObject()
        var arrivalDate: String? = null
        var date: String? = null
        var departureDate: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's position in options, so 0 is arrival_date and 3 is
            // name, or -1 for any key not listed; for -1 both the key and its whole value, even a
            // nested object, are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, each later value overwrites the earlier one, so the last
                    // occurrence wins.
                    arrivalDate = dateAdapter.fromJson(reader)
                }
                1 -> {
                    date = dateAdapter.fromJson(reader)
                }
                2 -> {
                    departureDate = dateAdapter.fromJson(reader)
                }
                3 -> {
                    // An explicit JSON null for name fails here, while the date branches accept
                    // null.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // Dates still null after the loop become null in the result, but a missing name key throws
        // here, after the object has been closed.
        return RemoteSegment(arrivalDate, date, departureDate, name
            ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, remoteSegment: RemoteSegment?) {
        if (remoteSegment == null) {
            // A null segment is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("arrival_date")
        dateAdapter.toJson(writer, remoteSegment.arrivalDate)
        writer.name("date")
        dateAdapter.toJson(writer, remoteSegment.date)
        writer.name("departure_date")
        dateAdapter.toJson(writer, remoteSegment.departureDate)
        writer.name("name")
        nameAdapter.toJson(writer, remoteSegment.name)
        writer.endObject()
    }

}
