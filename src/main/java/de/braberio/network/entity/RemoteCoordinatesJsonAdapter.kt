/*
 * Reads and writes RemoteCoordinates as a JSON object with the keys "latitude" and "longitude".
 * fromJson collects both into nullable locals in any order and skips unknown keys with their
 * values. It constructs the result after the object closes, so a missing or null coordinate throws
 * instead of becoming 0.0. toJson always writes latitude first, then longitude, both through one
 * shared Double adapter.
 */
package de.braberio.network.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RemoteCoordinatesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteCoordinates>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "latitude",
            "longitude",
        )

    /**
     * A single Double adapter reads and writes both keys.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "latitude")

    override fun fromJson(reader: JsonReader): RemoteCoordinates {
        reader.beginObject()

        var latitude: Double? = null

        var longitude: Double? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)

            // Keys may arrive in any order; -1 means a name outside options.
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null throws unexpectedNull here rather than defaulting to 0.0.
                0 -> latitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("longitude", "longitude", reader)
            }
        }
        reader.endObject()

        // For {"latitude":1.5} the loop leaves longitude null, so this throws missingProperty for
        // longitude.
        return RemoteCoordinates(
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RemoteCoordinates?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(")
            append("RemoteCoordinates")
            append(')')
        }
}
