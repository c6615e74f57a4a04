// Stands in for the Datadog Android SDK's reader of the error telemetry's error (no registry serves the
// SDK), under the name the sources give it (see stubs/datadog/telemetrylog/ErrorTelemetry.kt).
package jsonparse

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import telemetrylog.TelemetryError

object ErrorParser {
    @JvmStatic
    fun parseError(json: JsonObject): TelemetryError = try {
        TelemetryError(json.get("stack")?.asString, json.get("kind")?.asString)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Error", e)
    } catch (e: UnsupportedOperationException) {
        throw JsonParseException("Unable to parse json into type Error", e)
    }
}
