package de.braberio.serializer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braberio.serializer.annotation.OptionalMap
import java.lang.reflect.Type

/**
 * Reads a map qualified with [OptionalMap]: the server may send a map it has no entries for as an
 * empty JSON array, which reads as an empty map; null stays null. Written as a plain map.
 */
class OptionalMapJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rest = Types.nextAnnotations(annotations, OptionalMap::class.java) ?: return null
        val mapAdapter = moshi.adapter<Map<*, *>>(type, rest)
        return object : JsonAdapter<Map<*, *>>() {
            override fun fromJson(reader: JsonReader): Map<*, *>? = when (reader.peek()) {
                JsonReader.Token.NULL -> reader.nextNull()
                JsonReader.Token.BEGIN_ARRAY -> {
                    reader.skipValue()
                    emptyMap<Any, Any>()
                }
                else -> mapAdapter.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Map<*, *>?) = mapAdapter.toJson(writer, value)
        }
    }
}
