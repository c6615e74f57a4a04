/*
 * Serializes a BehaviourMessage as a one-key JSON object, payloads, and hands the nested value to
 * the payload adapter that Moshi provides for its type. Parsing walks the object's keys, ignores
 * everything except payloads and builds the message only after the closing brace. It throws if
 * payloads was never seen or was null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessage_BehaviourMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMessage.BehaviourMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")

    private val payloadsAdapter: JsonAdapter<BehaviourPayload> =
            moshi.adapter(BehaviourPayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.BehaviourMessage {
        reader.beginObject()
        var payloads: BehaviourPayload? = null
        while (reader.hasNext()) {
            // The options table has one entry, so 0 means payloads and -1 means any other key,
            // which must be skipped along with its value to keep the reader aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payloads = payloadsAdapter.fromJson(reader)
                    if (payloads == null) throw Util.unexpectedNull("payloads", "payloads", reader)
                }
            }
        }
        reader.endObject()
        if (payloads == null) throw Util.missingProperty("payloads", "payloads", reader)
        return PostMessage.BehaviourMessage(payloads)
    }

    override fun toJson(writer: JsonWriter, value: PostMessage.BehaviourMessage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payloads")
        payloadsAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostMessage.BehaviourMessage)"
}
