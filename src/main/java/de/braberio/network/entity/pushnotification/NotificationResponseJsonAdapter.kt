/*
 * Converts NotificationResponse to and from a JSON object with one "code" key. fromJson matches
 * each key against options, skips unknown keys and builds the object only after endObject, while
 * toJson writes the same single key through the shared Int adapter.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
    /**
     * Index 0 here is the case label 0 in fromJson; selectName returns -1 for any other key.
     */
    private val options: JsonOptions = JsonOptions.of("code")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(NotificationResponse)") }

    override fun fromJson(reader: JsonReader): NotificationResponse {
        reader.beginObject()
        var code: Int? = null
        // If "code" appears twice, the later value replaces the earlier one.
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        return NotificationResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: NotificationResponse?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
