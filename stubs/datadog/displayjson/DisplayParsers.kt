// Stands in for the Datadog Android SDK's reader of an event's display (no registry serves the SDK),
// under the name the sources give it (app.util.SdkUtils.parseActionEvent).
package displayjson

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import rumevents.ActionDisplay
import rumevents.Viewport

object DisplayParsers {
    @JvmStatic
    fun parseDisplay(json: JsonObject): ActionDisplay = try {
        ActionDisplay(json.get("viewport")?.asJsonObject?.let { Viewport(it.get("width").asNumber, it.get("height").asNumber) })
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Display", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Display", e)
    }
}
