// Stands in for Firebase's JSON data encoder (firebase-encoders-json: the encoder builder's settings and
// its writing context), which no registry serves, under the names the sources give them. Writes plain JSON.
package json

import java.io.Writer
import org.json.JSONObject

/** Encodes one object of a registered class through [JsonWriter]. */
typealias ObjectEncoder = (value: Any, writer: JsonWriter) -> Unit

/** The encoder builder's settings: encoders per class, one for any other object, and whether nulls are dropped. */
class JsonConfig(
    val objectEncoders: Map<Class<*>, ObjectEncoder> = emptyMap(),
    val valueEncoders: Map<Class<*>, (Any) -> String> = emptyMap(),
    val fallbackEncoder: ObjectEncoder? = null,
    val ignoreNullValues: Boolean = false,
)

/** Writes values as JSON to [output]: strings, numbers, booleans, maps, collections and arrays, other objects through the encoders. */
class JsonWriter(
    val output: Writer,
    private val objectEncoders: Map<Class<*>, ObjectEncoder>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val fallbackEncoder: ObjectEncoder?,
    private val ignoreNullValues: Boolean,
) {
    private var first = true

    fun write(value: Any?) {
        when (value) {
            null -> output.write("null")
            is String -> output.write(JSONObject.quote(value))
            is Number, is Boolean -> output.write(value.toString())
            is Map<*, *> -> {
                output.write("{")
                var sep = ""
                for ((k, v) in value) {
                    if (v == null && ignoreNullValues) continue
                    output.write(sep + JSONObject.quote(k.toString()) + ":")
                    write(v)
                    sep = ","
                }
                output.write("}")
            }
            is Iterable<*> -> writeList(value.toList())
            is Array<*> -> writeList(value.toList())
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                if (valueEncoder != null) {
                    output.write(JSONObject.quote(valueEncoder(value)))
                    return
                }
                output.write("{")
                val outerFirst = first
                first = true
                (objectEncoders[value.javaClass] ?: fallbackEncoder ?: error("No encoder for ${value.javaClass}"))(value, this)
                first = outerFirst
                output.write("}")
            }
        }
    }

    /** A field of the object an encoder is writing. */
    fun add(name: String, value: Any?): JsonWriter {
        if (value == null && ignoreNullValues) return this
        if (!first) output.write(",")
        first = false
        output.write(JSONObject.quote(name) + ":")
        write(value)
        return this
    }

    private fun writeList(list: List<*>) {
        output.write("[")
        list.forEachIndexed { i, v ->
            if (i > 0) output.write(",")
            write(v)
        }
        output.write("]")
    }

    fun close() {
        output.flush()
    }
}
