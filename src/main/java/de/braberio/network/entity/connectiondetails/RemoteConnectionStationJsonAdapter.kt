/*
 * Maps a station JSON object with the keys name, id and slug onto RemoteConnectionStation and
 * back. The JSON key id corresponds to the property uid in both directions. All three keys are
 * required and non-null, unknown keys are skipped, and keys may arrive in any order.
 */
package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class RemoteConnectionStationJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteConnectionStation>() {
    private val options = JsonReader.Options.of("name", "id", "slug")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): RemoteConnectionStation {
        var name: String? = null
        var uid: String? = null
        var slug: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                // Errors for this key name both sides, uid and id, so a message can be traced back
                // to the JSON key.
                1 -> uid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uid", "id", reader)
                2 -> slug = stringAdapter.fromJson(reader) ?: throw unexpectedNull("slug", "slug", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject. Arguments are evaluated in order, so the first
        // missing key in name, id, slug order is the one reported.
        return RemoteConnectionStation(name = name ?: throw missingProperty("name", "name", reader),
            uid = uid ?: throw missingProperty("uid", "id", reader),
            slug = slug ?: throw missingProperty("slug", "slug", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConnectionStation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    /**
     * The capacity 45 covers 21 prefix characters, 23 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("RemoteConnectionStation").append(')')
    }
}
