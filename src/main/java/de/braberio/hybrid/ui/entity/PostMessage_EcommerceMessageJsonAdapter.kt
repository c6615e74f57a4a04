/*
 * Turns an EcommerceMessage into a JSON object with the single key payloads, and parses it back,
 * using Moshi's adapter for the payload type on the nested value. fromJson tolerates extra keys by
 * skipping them, lets a later payloads overwrite an earlier one and rejects input where payloads
 * is absent or null.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessage_EcommerceMessageJsonAdapter(moshi: Moshi) : JsonAdapter<PostMessage.EcommerceMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")

    private val payloadsAdapter: JsonAdapter<EcommercePayload> =
            moshi.adapter(EcommercePayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.EcommerceMessage {
        reader.beginObject()
        var payloads: EcommercePayload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    payloads = payloadsAdapter.fromJson(reader)
                    // A literal null for payloads fails right away through unexpectedNull, which
                    // is a different error from the missing-key failure raised after the loop.
                    if (payloads == null) throw Util.unexpectedNull("payloads", "payloads", reader)
                }
            }
        }
        reader.endObject()
        if (payloads == null) throw Util.missingProperty("payloads", "payloads", reader)
        return PostMessage.EcommerceMessage(payloads)
    }

    override fun toJson(writer: JsonWriter, value: PostMessage.EcommerceMessage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payloads")
        payloadsAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostMessage.EcommerceMessage)"
}
