/*
 * Converts RemoteRegisterNotificationParams to and from a JSON object with one "tokens" array. The
 * list goes through an adapter Moshi builds for List<RemoteNotificationToken>, whose elements are
 * handled by whatever adapter Moshi resolves for RemoteNotificationToken. This class manages only
 * the surrounding object and the presence checks.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteRegisterNotificationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteRegisterNotificationParams>() {
    private val options: JsonOptions = JsonOptions.of("tokens")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val tokensAdapter: JsonAdapter<List<RemoteNotificationToken>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                RemoteNotificationToken::class.java
            ), emptySet(),
            "tokens"
        )

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(RemoteRegisterNotificationParams)") }

    override fun fromJson(reader: JsonReader): RemoteRegisterNotificationParams {
        reader.beginObject()
        var tokens: List<RemoteNotificationToken>? = null
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An empty array is accepted and yields an empty list; only a JSON null or a
                // missing key fails.
                tokens = tokensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokens", "tokens", reader)
            }
        }
        reader.endObject()
        return RemoteRegisterNotificationParams(tokens = tokens ?: throw Util.missingProperty("tokens",
            "tokens", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteRegisterNotificationParams?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tokens")
        tokensAdapter.toJson(writer, value_.tokens)
        writer.endObject()
    }
}
