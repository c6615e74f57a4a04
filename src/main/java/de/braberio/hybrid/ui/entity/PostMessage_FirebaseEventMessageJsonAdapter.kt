/*
 * Handles JSON for a FirebaseEventMessage, an object whose only meaningful key is payloads, and
 * leaves the nested payload to the adapter that Moshi resolves for its type at construction.
 * Reading skips unrelated keys, keeps the last payloads value if it appears more than once and
 * throws when it is missing or null. Writing always produces one object with just that key.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostMessage_FirebaseEventMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<PostMessage.FirebaseEventMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payloads")

    private val payloadsAdapter: JsonAdapter<FirebaseEventPayload> =
            moshi.adapter(FirebaseEventPayload::class.java, emptySet(), "payloads")

    override fun fromJson(reader: JsonReader): PostMessage.FirebaseEventMessage {
        reader.beginObject()
        var payloads: FirebaseEventPayload? = null
        while (reader.hasNext()) {
            // For {"v":2,"payloads":{}} the first key yields -1 and is skipped along with its
            // value, and the second yields 0 and is parsed by the payload adapter.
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
        return PostMessage.FirebaseEventMessage(payloads)
    }

    override fun toJson(writer: JsonWriter, value: PostMessage.FirebaseEventMessage?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payloads")
        payloadsAdapter.toJson(writer, value.payloads)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostMessage.FirebaseEventMessage)"
}
