/*
 * Converts RemoteAncillaryMetadata to and from a JSON object holding two arrays, trips and
 * layouts. Each array goes whole to a List adapter that Moshi builds from the element type, so
 * parsing of individual items happens outside this class. fromJson needs both keys with non-null
 * values. toJson writes trips before layouts.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RemoteAncillaryMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteAncillaryMetadata>() {
    private val options: Options = Options.of("trips", "layouts")

    /**
     * Both list adapters are resolved once when this adapter is built.
     */
    private val tripsAdapter: JsonAdapter<List<RemoteTripMetadata>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteTripMetadata::class.java), emptySet(), "trips")

    private val layoutsAdapter: JsonAdapter<List<RemoteTripLayout>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RemoteTripLayout::class.java), emptySet(), "layouts")

    override fun fromJson(reader: JsonReader): RemoteAncillaryMetadata {
        var trips: List<RemoteTripMetadata>? = null
        var layouts: List<RemoteTripLayout>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    trips = this.tripsAdapter.fromJson(reader) ?: throw unexpectedNull("trips", "trips", reader
                    )
                1 ->
                    layouts = this.layoutsAdapter.fromJson(reader) ?: throw unexpectedNull("layouts", "layouts", reader
                    )
                -1 -> {
                    // When selectName returns -1 it has not consumed the key. skipName must
                    // therefore come first, and skipValue then passes over the whole value, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteAncillaryMetadata(
            trips = trips
                ?: throw missingProperty("trips", "trips", reader),
            layouts = layouts
                ?: throw missingProperty("layouts", "layouts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteAncillaryMetadata?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trips")
        this.tripsAdapter.toJson(writer, value.trips)
        writer.name("layouts")
        this.layoutsAdapter.toJson(writer, value.layouts)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "RemoteAncillaryMetadata" + ')'
}
