package app.json

import kotlinx.serialization.json.Json as n_2
import kotlinx.serialization.json.Json
import kotlinx.serialization.KSerializer

internal abstract class JsonDeserializer {

    companion object {

        /**
         * Built once with the default configurer and shared by every caller.
         */
        val json: n_2 = Json(builderAction = JsonConfigurer.DEFAULT)

        // Returns null when the string cannot be parsed, reporting the failure if a handler is given.
        fun <T> n_2.decode(deserializer: KSerializer<T>, string: String, onError: ((String, Throwable) -> Unit)?): T? {

            return try {
                this.decodeFromString(deserializer, string)
            } catch (throwable: Throwable) {
                // Uses fixed text when the exception has no message.
                val errorMessage = throwable.message ?: "Json parse error"
                onError?.invoke(errorMessage, throwable)
                null
            }
        }
    }
}
