/*
 * Converts JSON objects with a single "itinerary" array to RemoteTripDetailsResponse and back.
 * Element parsing is delegated to a list adapter that Moshi builds for RemoteItinerary, so this
 * class only handles the enclosing object. The list is required: null or absence throws, while an
 * empty array yields an empty list.
 */
package de.braberio.network.entity.search.detail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RemoteTripDetailsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTripDetailsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("itinerary")
    /**
     * Types.newParameterizedType builds the List<RemoteItinerary> type so Moshi can find an
     * adapter for the elements; the last argument names the property in Moshi's error messages.
     */
    private val itineraryAdapter: JsonAdapter<List<RemoteItinerary>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RemoteItinerary::class.java), emptySet(), "remoteItinerary"
    )

    override fun toString(): String {
        return buildString(47) { append("GeneratedJsonAdapter(RemoteTripDetailsResponse)") }
    }

    override fun fromJson(reader: JsonReader): RemoteTripDetailsResponse? {
        reader.beginObject()
        var itinerary: List<RemoteItinerary>? = null
        while (reader.hasNext()) {
            // Only index 0, "itinerary", is known; any other key and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws, naming both the Kotlin property and the JSON key.
                    itinerary = itineraryAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("remoteItinerary", "itinerary", reader)
                }
            }
        }
        reader.endObject()
        // If the key never appeared, itinerary is still null and a missing-property error is
        // thrown.
        return RemoteTripDetailsResponse(itinerary ?: throw Util.missingProperty("remoteItinerary", "itinerary", reader))
    }

    override fun toJson(writer: JsonWriter, remoteTripDetailsResponse: RemoteTripDetailsResponse?) {
        if (remoteTripDetailsResponse == null) {
            // A null response is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itinerary")
        itineraryAdapter.toJson(writer, remoteTripDetailsResponse.remoteItinerary)
        writer.endObject()
    }
}
