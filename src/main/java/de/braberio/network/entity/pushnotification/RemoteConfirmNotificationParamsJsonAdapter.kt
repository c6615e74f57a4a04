/*
 * Maps RemoteConfirmNotificationParams to and from a JSON object whose only key is "push_uid",
 * while the Kotlin property is pushId. fromJson collects the value in a local and checks it after
 * the object closes; toJson emits the key and value through the same String adapter.
 */
package de.braberio.network.entity.pushnotification

import com.squareup.moshi.JsonReader.Options as JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteConfirmNotificationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfirmNotificationParams>() {
    private val options: JsonOptions = JsonOptions.of("push_uid")
    /**
     * The last argument is the property name Moshi uses in its error messages.
     */
    private val pushIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "pushId"
    )

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(RemoteConfirmNotificationParams)") }

    override fun fromJson(reader: JsonReader): RemoteConfirmNotificationParams {
        reader.beginObject()
        var pushId: String? = null
        while (reader.hasNext()) when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            // A JSON null for "push_uid" throws at once, naming both the property and the JSON
            // key.
            0 -> pushId = pushIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pushId", "push_uid",
                reader)
        }
        reader.endObject()
        // pushId is still null here only when the key was absent, so {"other": 1} fails at this
        // point.
        return RemoteConfirmNotificationParams(pushId = pushId ?: throw Util.missingProperty("pushId", "push_uid",
            reader))
    }

    override fun toJson(writer: JsonWriter, value_: RemoteConfirmNotificationParams?): Unit {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("push_uid")
        pushIdAdapter.toJson(writer, value_.pushId)
        writer.endObject()
    }
}
