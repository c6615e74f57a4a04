// Stands in for kotlinx.serialization's JSON format as the Garsatia SDK builds it, under the names
// util.GarsatiaSendFingerprintTask gives it (jsonutil.BundleBuilder, encoding.EncoderSettings).
package jsonutil

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** A JSON encoder with the given settings. */
class BundleBuilder private constructor(private val json: Json) {
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    companion object {
        @JvmStatic
        fun create(settings: Json): BundleBuilder = BundleBuilder(settings)
    }
}
