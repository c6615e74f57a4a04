/*
 * Reads and writes RemoteOrderTicketTripStation as a JSON object with the keys legacyId and
 * cityId. fromJson collects both into nullable locals while skipping unknown keys. It builds the
 * station only when both keys are present. toJson writes them in that fixed order.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteOrderTicketTripStationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteOrderTicketTripStation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("legacyId", "cityId")
    /**
     * Requests Moshi's adapter for the primitive long, matching the non-null Long property.
     */
    private val legacyIdAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "legacyId")
    private val cityIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cityId")
    override fun fromJson(reader: JsonReader): RemoteOrderTicketTripStation {
        reader.beginObject()
        var legacyId: Long? = null
        var cityId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value for either key throws immediately; if a key repeats, the last value
                // wins.
                0 -> legacyId = legacyIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legacyId", "legacyId", reader)
                1 -> cityId = cityIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId", "cityId", reader)
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw here, after the object is closed, naming both the property and its
        // JSON key.
        return RemoteOrderTicketTripStation(
            legacyId = legacyId ?: throw Util.missingProperty("legacyId", "legacyId", reader),
            cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
        )
    }

    /**
     * Writing a null station throws; wrap with nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteOrderTicketTripStation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("legacyId")
        legacyIdAdapter.toJson(writer, value_.legacyId)
        writer.name("cityId")
        cityIdAdapter.toJson(writer, value_.cityId)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RemoteOrderTicketTripStation)"
}
