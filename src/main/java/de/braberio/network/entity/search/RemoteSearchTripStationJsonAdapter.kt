/*
 * Converts RemoteSearchTripStation to and from JSON with Moshi's streaming reader and writer. One
 * string adapter serves uuid, name and full_address, location has its own adapter, and a nullable
 * string adapter reads warning. fromJson fills nullable locals in any key order and then checks
 * that required fields were present. A JSON null for a required field fails at once, while warning
 * takes null or absence and stays null. toJson writes all five keys in a fixed order.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.braberio.network.entity.RemoteCoordinates

public class RemoteSearchTripStationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteSearchTripStation>() {

    /**
     * The position of each name is the index selectName returns, so "full_address" must stay third
     * to match branch 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "full_address", "location", "warning")
    /**
     * This adapter is also reused for name and full_address, and the elvis checks in fromJson turn
     * any null it returns into an error.
     */
    private val uuidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")
    private val locationAdapter: JsonAdapter<RemoteCoordinates> = moshi.adapter(
        RemoteCoordinates::class.java, emptySet(), "location")
    private val warningAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "warning")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteSearchTripStation)"

    override fun fromJson(reader: JsonReader): RemoteSearchTripStation {
        reader.beginObject()
        var uuid: String? = null
        var name: String? = null
        var fullAddress: String? = null
        var location: RemoteCoordinates? = null
        var warning: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                1 -> name = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                // The error names both the Kotlin property fullAddress and the JSON key
                // full_address, because the two differ here.
                2 -> fullAddress = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullAddress", "full_address", reader)
                3 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                // No null check is made here, so {"warning": null} and a missing warning both
                // leave the field null.
                4 -> warning = warningAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped name and value together, which keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor order, so with both uuid and location absent
        // the error reports uuid.
        return RemoteSearchTripStation(
            uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            fullAddress = fullAddress ?: throw Util.missingProperty("fullAddress", "full_address", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader),
            warning = warning
        )
    }

    override fun toJson(writer: JsonWriter, value: RemoteSearchTripStation?) {
        // A null station is refused here; nullable output requires the nullSafe() wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("uuid")
        this.uuidAdapter.toJson(writer, value.uuid)
        writer.name("name")
        this.uuidAdapter.toJson(writer, value.name)
        writer.name("full_address")
        this.uuidAdapter.toJson(writer, value.fullAddress)
        writer.name("location")
        this.locationAdapter.toJson(writer, value.location)
        writer.name("warning")
        this.warningAdapter.toJson(writer, value.warning)
        writer.endObject()
    }
}
