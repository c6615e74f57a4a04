// Stands in for the Garsatia SDK's serializer of event properties (serializers.AnyMapSerializer), which
// its first-commit files lack: a map of JSON values (strings, numbers, booleans, null, nested maps and
// lists), read and written through kotlinx.serialization's JSON elements, keeping the map's order.
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

object AnyMapSerializer : KSerializer<LinkedHashMap<String, Any?>> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: LinkedHashMap<String, Any?>) {
        val json = encoder as? JsonEncoder ?: throw SerializationException("Event properties are written as JSON only")
        json.encodeJsonElement(toElement(value))
    }

    override fun deserialize(decoder: Decoder): LinkedHashMap<String, Any?> {
        val json = decoder as? JsonDecoder ?: throw SerializationException("Event properties are read from JSON only")
        val element = json.decodeJsonElement() as? JsonObject ?: throw SerializationException("Event properties must be a JSON object")
        return element.mapValuesTo(LinkedHashMap()) { fromElement(it.value) }
    }

    private fun toElement(value: Any?): JsonElement =
        when (value) {
            null -> JsonNull
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toElement(it.value) })
            is Iterable<*> -> JsonArray(value.map { toElement(it) })
            is Array<*> -> JsonArray(value.map { toElement(it) })
            else -> JsonPrimitive(value.toString())
        }

    private fun fromElement(element: JsonElement): Any? =
        when (element) {
            is JsonNull -> null
            is JsonObject -> element.mapValuesTo(LinkedHashMap()) { fromElement(it.value) }
            is JsonArray -> element.map { fromElement(it) }
            is JsonPrimitive ->
                if (element.isString) element.content
                else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
}
