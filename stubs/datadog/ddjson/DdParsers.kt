// Stands in for the Datadog Android SDK's reader of an event's internal part (_dd; no registry serves
// the SDK), under the name the sources give it (app.util.SdkUtils.parseActionEvent).
package ddjson

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import rumevents.ActionDd

object DdParsers {
    @JvmStatic
    fun parseDd(json: JsonObject): ActionDd = try {
        ActionDd(json.get("format_version")?.asLong ?: 2L, json.get("browser_sdk_version")?.asString)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Dd", e)
    }
}
