/*
 * Converts RemoteLegLayout to and from JSON, using a string adapter for the leg uid and a boolean
 * adapter for the completion flag. Both adapters come from the Moshi instance at construction.
 * fromJson accepts the two keys in any order and skips others. It rejects an explicit null or a
 * missing key for either field. toJson writes trip_leg_uid first, then is_completed_layout.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [RemoteLegLayout].
 */
public class RemoteLegLayoutJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteLegLayout>() {
    /**
     * 37 matches the output length: a 21-character prefix, the 15-character class name and the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("RemoteLegLayout").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("trip_leg_uid", "is_completed_layout")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "tripLegUid")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.java, emptySet(), "isCompletedLayout")

    public override fun fromJson(reader: JsonReader): RemoteLegLayout {
        var tripLegUid: String? = null
        var isCompletedLayout: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tripLegUid = stringAdapter.fromJson(reader)
                    if (tripLegUid == null) {
                        throw Util.unexpectedNull("tripLegUid",
                        "trip_leg_uid", reader)
                    }
                }
                1 -> {
                    isCompletedLayout = booleanAdapter.fromJson(reader)
                    if (isCompletedLayout == null) {
                        throw Util.unexpectedNull("isCompletedLayout",
                        "is_completed_layout", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader moves past the closing brace before
        // the caller continues with the enclosing JSON.
        reader.endObject()
        return RemoteLegLayout(
            tripLegUid = tripLegUid ?: throw Util.missingProperty("tripLegUid",
            "trip_leg_uid", reader),
            isCompletedLayout = isCompletedLayout ?: throw Util.missingProperty("isCompletedLayout",
            "is_completed_layout", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RemoteLegLayout?) {
        // Callers that may pass null must wrap this adapter with nullSafe(); this method never
        // writes a JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trip_leg_uid")
        stringAdapter.toJson(writer, value_.tripLegUid)
        writer.name("is_completed_layout")
        booleanAdapter.toJson(writer, value_.isCompletedLayout)
        writer.endObject()
    }
}
