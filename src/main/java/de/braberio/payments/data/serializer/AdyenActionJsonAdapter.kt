/*
 * Bridges Adyen's Action into Moshi: the raw JSON of one value is parsed with org.json and handed
 * to Action.SERIALIZER, and serializing goes the reverse way.
 */
package de.braberio.payments.data.serializer

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

internal class AdyenActionJsonAdapter : JsonAdapter<Action>() {

    @FromJson
    override fun fromJson(reader: JsonReader): Action {
        val json = reader.nextSource().use { it.readUtf8() }
        return Action.SERIALIZER.deserialize(JSONObject(json))
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Action?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val json = Action.SERIALIZER.serialize(value).toString()
            val buffer = Buffer().apply { writeUtf8(json) }
            // value(BufferedSource) copies the text into the output as-is, so the action appears
            // as a nested JSON object rather than a quoted string.
            writer.value(buffer)
        }
    }
}
