// Stand-in for the Datadog SDK's JSON value mapping under the name the sources give it
// (app.valuemap.ValueMapper): the marker of an explicit null attribute, and a value as a Gson element.
package app.valuemap

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.Date

object ValueMapper {
    /** Stands for an attribute that was set to null on purpose. */
    @JvmField
    val NULL_VALUE: Any = Any()

    @JvmStatic
    fun toJsonValue(value: Any?): JsonElement = when (value) {
        null, NULL_VALUE -> JsonNull.INSTANCE
        is JsonElement -> value
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Char -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Date -> JsonPrimitive(value.time)
        is Map<*, *> -> JsonObject().also { json ->
            value.forEach { (k, v) -> json.add(k.toString(), toJsonValue(v)) }
        }
        is Iterable<*> -> JsonArray().also { json -> value.forEach { json.add(toJsonValue(it)) } }
        is Array<*> -> JsonArray().also { json -> value.forEach { json.add(toJsonValue(it)) } }
        else -> JsonPrimitive(value.toString())
    }
}
