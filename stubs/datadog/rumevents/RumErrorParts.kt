// Stands in for part of the Datadog Android SDK's RUM event model (no registry serves the SDK), under
// the names the sources give it: the resource, threads and meta data of a RUM error, each read back
// from the event's JSON. A required member that is missing or of the wrong kind fails the read with
// JsonParseException, as the project's other readers do.
package rumevents

import com.google.gson.JsonObject
import com.google.gson.JsonParseException

/** The network resource an error happened on. */
data class ErrorResource(val method: String, val statusCode: Long, val url: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: JsonObject): ErrorResource = readJson("Resource") {
            ErrorResource(json.get("method").asString, json.get("status_code").asLong, json.get("url").asString)
        }
    }
}

/** A thread of the process when an error happened, with its stack. */
data class ErrorThread(val name: String, val crashed: Boolean, val stack: String, val state: String?) {
    companion object {
        @JvmStatic
        fun fromJson(json: JsonObject): ErrorThread = readJson("Thread") {
            ErrorThread(
                json.get("name").asString,
                json.get("crashed").asBoolean,
                json.get("stack").asString,
                json.get("state")?.asString,
            )
        }
    }
}

/** Extra details of an error, kept as its members' texts in their order. */
data class ErrorMeta(val values: Map<String, String>) {
    companion object {
        @JvmStatic
        fun fromJson(json: JsonObject): ErrorMeta = readJson("Meta") {
            val values = LinkedHashMap<String, String>()
            for (entry in json.entrySet()) {
                values[entry.key] = entry.value.asString
            }
            ErrorMeta(values)
        }
    }
}

private inline fun <T> readJson(type: String, read: () -> T): T =
    try {
        read()
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    } catch (e: UnsupportedOperationException) {
        throw JsonParseException("Unable to parse json into type $type", e)
    }
