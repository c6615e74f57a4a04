/*
 * Converts a payload with a required action string and a required string map between JSON and
 * objects using Moshi, with each field handled by an adapter taken from the Moshi instance given
 * at construction. fromJson accepts the keys in any order, keeps the last value of a repeated key
 * and skips unknown keys. It throws if either field is absent or null. toJson always writes action
 * first, then parameters.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FirebaseEventPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseEventPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "parameters")

    private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

    private val parametersAdapter: JsonAdapter<Map<String, String?>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "parameters")

    override fun fromJson(reader: JsonReader): FirebaseEventPayload {
        reader.beginObject()
        var action: String? = null
        var parameters: Map<String, String?>? = null
        while (reader.hasNext()) {
            // An unknown name returns -1 and is not consumed, so both skipName and skipValue are
            // needed; for {"action":"a","x":1,"parameters":{}} the loop sees 0, then -1, then 1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    action = actionAdapter.fromJson(reader)
                    if (action == null) throw Util.unexpectedNull("action", "action", reader)
                }
                1 -> {
                    parameters = parametersAdapter.fromJson(reader)
                    // The map's value type is nullable, so individual entries may be null; only a
                    // null map as a whole is rejected here.
                    if (parameters == null) throw Util.unexpectedNull("parameters", "parameters", reader)
                }
            }
        }
        reader.endObject()
        if (action == null) throw Util.missingProperty("action", "action", reader)
        if (parameters == null) throw Util.missingProperty("parameters", "parameters", reader)
        return FirebaseEventPayload(action, parameters)
    }

    override fun toJson(writer: JsonWriter, value: FirebaseEventPayload?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.name("parameters")
        parametersAdapter.toJson(writer, value.parameters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FirebaseEventPayload)"
}
