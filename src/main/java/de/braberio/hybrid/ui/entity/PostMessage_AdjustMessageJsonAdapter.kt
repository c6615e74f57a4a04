/*
 * Reads and writes an AdjustMessage as a JSON object holding a single key, payloads, whose value
 * is handled by the payload adapter taken from Moshi when this adapter is built. On input,
 * unrecognized keys are skipped with their values and a repeated payloads keeps the last value. A
 * missing or null payloads makes fromJson throw, and toJson always emits exactly that one key.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessage_AdjustMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMessage.AdjustMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")

    private val payloadsAdapter: JsonAdapter<AdjustPayload> =
            moshi.adapter(AdjustPayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.AdjustMessage {
        reader.beginObject()
        var payloads: AdjustPayload? = null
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
        if (payloads == null) throw Util.missingProperty("payloads", "payloads", reader)
        return PostMessage.AdjustMessage(payloads)
    }

    override fun toJson(writer: JsonWriter, value: PostMessage.AdjustMessage?) {
        // Writing a null message throws, so callers that need null output must wrap this adapter
        // with nullSafe(), as the message says.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payloads")
        payloadsAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostMessage.AdjustMessage)"
}
