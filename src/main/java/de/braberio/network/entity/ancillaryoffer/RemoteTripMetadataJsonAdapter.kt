/*
 * Converts RemoteTripMetadata to and from JSON and hands each list to a List adapter obtained from
 * Moshi, so each element is read by whatever adapter Moshi supplies for its type. Reading fills
 * three nullable locals in any key order and skips unknown keys. It checks for absent keys only
 * after the object closes. Writing emits trip_uid, trip_legs and configs in that order.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteTripMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteTripMetadata>() {

    private val options = Options.of("trip_uid", "trip_legs", "configs")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tripUid")

    /**
     * Types.newParameterizedType builds the List<RemoteTripLeg> type at runtime, since
     * List::class.java alone carries no element type.
     */
    private val tripLegsAdapter: JsonAdapter<List<RemoteTripLeg>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RemoteTripLeg::class.java), emptySet(), "tripLegs")

    private val configsAdapter: JsonAdapter<List<RemoteConfig>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RemoteConfig::class.java), emptySet(), "configs")

    override fun fromJson(reader: JsonReader): RemoteTripMetadata {
        var tripUid: String? = null
        var tripLegs: List<RemoteTripLeg>? = null
        var configs: List<RemoteConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> tripUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripUid", "trip_uid", reader)
                // A JSON null for either list throws, but an empty array is accepted and gives an
                // empty list.
                1 -> tripLegs = tripLegsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tripLegs", "trip_legs", reader)
                2 -> configs = configsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configs", "configs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, in constructor order; a missing key reports both the property
        // name and the JSON name.
        return RemoteTripMetadata(tripUid ?: throw Util.missingProperty("tripUid", "trip_uid", reader),
            tripLegs ?: throw Util.missingProperty("tripLegs", "trip_legs", reader),
            configs ?: throw Util.missingProperty("configs", "configs", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteTripMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip_uid")
        stringAdapter.toJson(writer, value_.tripUid)
        writer.name("trip_legs")
        tripLegsAdapter.toJson(writer, value_.tripLegs)
        writer.name("configs")
        configsAdapter.toJson(writer, value_.configs)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the 21 prefix characters plus 18 for the class name plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RemoteTripMetadata").append(')')
    }
}
