/*
 * Converts a PostMessage.PageViewMessage to and from a JSON object whose only recognized key is
 * "payloads", and hands that value to the PageViewPayload adapter obtained from Moshi. Reading
 * scans the object once, keeps the last payload seen, skips every other key and builds the message
 * only after the object closes. Writing emits that single key.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class PostMessage_PageViewMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PostMessage.PageViewMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")
    private val payloadAdapter: JsonAdapter<PageViewPayload> =
        moshi.adapter(PageViewPayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.PageViewMessage {
        reader.beginObject()
        var payload: PageViewPayload? = null
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            if (index != -1) {
                if (index != 0) {
                    continue
                }
                // A JSON null here throws instead of being stored, and a repeated "payloads" key
                // overwrites the earlier value.
                payload =
                    payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloads", "payloads", reader)
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()

        // For an empty object {} the loop never sets payload, so this throws missingProperty.
        return payload?.let {
            PostMessage.PageViewMessage(it)
        } ?: throw Util.missingProperty("payloads", "payloads", reader)
    }

    override fun toJson(
        writer: JsonWriter,
        value: PostMessage.PageViewMessage?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payloads")
        payloadAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(")
            append("PostMessage.PageViewMessage")
            append(')')
        }
}
