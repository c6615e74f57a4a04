// Stands in for the Datadog Android SDK's reader of the debug telemetry's operating system (no registry
// serves the SDK), under the name the sources give it (see stubs/datadog/telemetry/DebugTelemetry.kt).
package converters

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import telemetry.TelemetryOs

object Converters {
    @JvmStatic
    fun parseTelemetryOs(json: JsonObject): TelemetryOs = try {
        TelemetryOs(json.get("build")?.asString, json.get("name")?.asString, json.get("version")?.asString)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch (e: UnsupportedOperationException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    }
}
