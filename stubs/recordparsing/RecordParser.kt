// Stands in for the Datadog Android SDK's reader of a stored record (no registry serves the SDK),
// under the name the sources give it: app.dispatch7.MultiplexHandler decodes stored bytes with it.
package recordparsing

import com.datadog.android.api.InternalLogger
import com.google.gson.JsonObject
import com.google.gson.JsonParser

object RecordParser {
    /** The record's JSON object; malformed JSON throws JsonParseException. */
    @JvmStatic
    fun fromJson(json: String, internalLogger: InternalLogger): JsonObject = JsonParser.parseString(json).asJsonObject
}
