/*
 * Lets Moshi read and write ActionComponentData through the class's own SERIALIZER rather than
 * mapping fields. Reading buffers the next JSON value as text and parses it into a JSONObject.
 * Writing serializes to a JSONObject and emits that text unchanged.
 */
package de.braberio.payments.data.serializer

import com.adyen.checkout.components.core.ActionComponentData
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

internal class ActionComponentDataJsonAdapter : JsonAdapter<ActionComponentData>() {

    @FromJson
    override fun fromJson(reader: JsonReader): ActionComponentData {
        val json = reader.nextSource().use { it.readUtf8() }
        // A value that is not a JSON object, JSON null included, makes the JSONObject constructor
        // throw.
        return ActionComponentData.SERIALIZER.deserialize(JSONObject(json))
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: ActionComponentData?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val json = ActionComponentData.SERIALIZER.serialize(value).toString()
            val buffer = Buffer().apply { writeUtf8(json) }
            writer.value(buffer)
        }
    }
}
