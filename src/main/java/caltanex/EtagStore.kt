package caltanex

import consent.config.ConsentDefaults
import kotlinx.coroutines.CoroutineDispatcher

internal class EtagStore(
    val fileStorage: ConsentDefaults, // actual type at runtime is ConsentFileStorage
    val dispatcher: CoroutineDispatcher
) {

    /** The prefix for the etag entries */
    fun etagPrefix(): String = "etags-$variant"

    /** The full key name for the entry */
    fun etagKey(configCacheKey: String): String = "${etagPrefix()}/$configCacheKey"

    /** The prefix for the staging etag entries */
    fun stagingEtagPrefix(): String = "etags-staging-$variant"

    var variant: String? = null

    internal companion object {
        @JvmStatic
        fun unquote(value: String): String {
            // Strips one pair of surrounding quotes: "\"abc\"" becomes "abc"; a lone "\"" stays
            // unchanged.
            return if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value.substring(1, value.length - 1)
            } else {
                value
            }
        }
    }
}
