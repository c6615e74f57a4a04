/*
 * Maps RemoteSubscribeNotificationParams to a JSON object with one "channel_uids" array of
 * strings, and back. fromJson skips every other key and fails on a null or absent array. toJson
 * writes the list through the same parameterized adapter, so the property name channelIds never
 * appears in the JSON.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteSubscribeNotificationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteSubscribeNotificationParams>() {
    private val options: JsonOptions = JsonOptions.of("channel_uids")
    /**
     * The third argument, channelIds, names the property in error messages, while options holds
     * the JSON key.
     */
    private val channelIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "channelIds")

    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(RemoteSubscribeNotificationParams)") }

    override fun fromJson(reader: JsonReader): RemoteSubscribeNotificationParams {
        reader.beginObject()
        var channelIds: List<String>? = null
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                channelIds = channelIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelIds",
                    "channel_uids", reader)
            }
        }
        reader.endObject()
        return RemoteSubscribeNotificationParams(channelIds = channelIds ?: throw
        Util.missingProperty("channelIds", "channel_uids", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteSubscribeNotificationParams?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("channel_uids")
        channelIdsAdapter.toJson(writer, value_.channelIds)
        writer.endObject()
    }
}
