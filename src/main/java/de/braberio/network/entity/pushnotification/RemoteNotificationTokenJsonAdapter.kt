/*
 * Reads and writes RemoteNotificationToken as a JSON object with the keys "token_type" and
 * "token". Both fields are strings, so one String adapter parses and writes each of them. fromJson
 * accepts the keys in any order and requires both before building the object, and toJson always
 * writes token_type first.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteNotificationTokenJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteNotificationToken>() {
    /**
     * The order sets the indices: "token_type" is 0 and "token" is 1, matching the when branches
     * below.
     */
    private val options: JsonOptions = JsonOptions.of("token_type", "token")
    private val tokenTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tokenType")

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(RemoteNotificationToken)") }

    override fun fromJson(reader: JsonReader): RemoteNotificationToken {
        reader.beginObject()
        var tokenType: String? = null
        var token: String? = null
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                tokenType = tokenTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType", "token_type",
                    reader)
            }
            1 -> {
                token = tokenTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
            }
        }
        reader.endObject()
        // The missing keys are checked in argument order, so an object lacking both reports
        // tokenType first.
        return RemoteNotificationToken(tokenType = tokenType ?: throw Util.missingProperty("tokenType",
            "token_type", reader), token = token ?: throw Util.missingProperty("token", "token", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteNotificationToken?): Unit {
        // Null values must go through nullSafe(), which writes a JSON null instead of reaching
        // this throw.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token_type")
        tokenTypeAdapter.toJson(writer, value_.tokenType)
        writer.name("token")
        tokenTypeAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
