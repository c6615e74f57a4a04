package metadatakeys

import android.util.Log
import app.injection.SearchResultsInjector
import org.json.JSONObject

/**
 * The files of a session's user metadata in the file store [fileStore] (a SearchResultsInjector in
 * its file-store role): the custom keys and the internal keys, each written as one JSON object.
 */
class MetadataStore(@JvmField val fileStore: SearchResultsInjector?) {

    /** Writes [keys] as the session's custom keys, or with [isInternal] its internal keys. */
    fun persist(sessionId: String, keys: Map<*, *>, isInternal: Boolean) {
        val file = fileStore!!.resolveFile(sessionId, if (isInternal) "internal-keys" else "keys")
        try {
            file.writeText(JSONObject(keys).toString())
        } catch (e: Exception) {
            // A file that could not be written whole is not left behind half written.
            Log.w("MetadataStore", "Error serializing key/value metadata.", e)
            file.delete()
        }
    }
}
