// Stands in for the Datadog Android SDK's reader of an event's session (no registry serves the SDK),
// under the name the sources give it (app.util.SdkUtils.parseActionEvent).
package sessionjson

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import rumevents.ActionSession

object SessionParsers {
    @JvmStatic
    fun parseSession(json: JsonObject): ActionSession = try {
        ActionSession(json.get("id").asString, json.get("type").asString, json.get("has_replay")?.asBoolean)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Session", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Session", e)
    }
}
