/*
 * Converts an AbTestMessage to and from a JSON object whose only recognized key, payloads, holds
 * the nested payload. That payload is read and written by the adapter Moshi supplies for its type.
 * fromJson requires payloads to be present and non-null, discards any other keys and keeps the
 * last value if payloads is repeated.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessage_AbTestMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMessage.AbTestMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")

    private val payloadsAdapter: JsonAdapter<AbTestPayload> =
            moshi.adapter(AbTestPayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.AbTestMessage {
        reader.beginObject()
        var payloads: AbTestPayload? = null
        while (reader.hasNext()) {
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
        // This check runs after endObject, so the whole object, including any skipped keys, has
        // been consumed before the missing-key error is raised.
        if (payloads == null) throw Util.missingProperty("payloads", "payloads", reader)
        return PostMessage.AbTestMessage(payloads)
    }

    override fun toJson(writer: JsonWriter, value: PostMessage.AbTestMessage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payloads")
        payloadsAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostMessage.AbTestMessage)"
}
