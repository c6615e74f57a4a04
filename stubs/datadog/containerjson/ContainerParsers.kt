// Stands in for the Datadog Android SDK's reader of an event's container (no registry serves the SDK),
// under the name the sources give it (app.util.SdkUtils.parseActionEvent).
package containerjson

import app.telemetry.Source
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import rumevents.ActionContainer

object ContainerParsers {
    @JvmStatic
    fun parseContainer(json: JsonObject): ActionContainer = try {
        ActionContainer(json.get("view").asJsonObject.get("id").asString, Source.fromString(json.get("source").asString))
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Container", e)
    } catch (e: NoSuchElementException) {
        throw JsonParseException("Unable to parse json into type Container", e)
    }
}
