package serialization

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.braberio.storage.entity.configuration.LocalConfiguration
import java.io.InputStream

/**
 * Turns model objects, and lists of them, into JSON text and back through Moshi (generated
 * adapters first).
 */
open class Serializer(private val moshi: Moshi) : EventSerializer {

    fun <T> serialize(type: Class<T>, value: T): String = moshi.adapter(type).toJson(value)

    /** Throws JsonDataException when the text is JSON null. */
    fun <T> deserialize(type: Class<T>, json: String): T =
        moshi.adapter(type).fromJson(json) ?: throw JsonDataException("null for $type")

    /** The app's bundled configuration (res/raw), read whole as UTF-8 JSON. */
    fun deserialize(inputStream: InputStream): LocalConfiguration =
        deserialize(LocalConfiguration::class.java, inputStream.bufferedReader().readText())

    fun <T> listToJson(type: Class<T>, list: List<T>): String = listAdapter(type).toJson(list)

    /** JSON null gives an empty list. */
    fun <T> listFromJson(type: Class<T>, json: String): List<T> = listAdapter(type).fromJson(json) ?: emptyList()

    private fun <T> listAdapter(type: Class<T>) =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
}
