// Stands in for the Datadog Android SDK's reader of the error telemetry's operating system (no registry
// serves the SDK), under the name the sources give it; the same members as the debug telemetry's
// (converters.Converters, see stubs/datadog/telemetrylog/ErrorTelemetry.kt).
package osparse

import com.google.gson.JsonObject
import converters.Converters
import telemetry.TelemetryOs

object Dimension {
    @JvmStatic
    fun parseOs(json: JsonObject): TelemetryOs = Converters.parseTelemetryOs(json)
}
