// Stands in for the Datadog Android SDK's reader of the debug telemetry's device (no registry serves
// the SDK), under the name the sources give it (see stubs/datadog/telemetry/DebugTelemetry.kt).
package telemetryjson

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import telemetry.TelemetryDevice

object TelemetryParsers {
    /** The application of a RUM event: its id. */
    @JvmStatic
    fun parseApplication(json: JsonObject): rumevents.ActionApplication = try {
        rumevents.ActionApplication(json.get("id").asString)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Application", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Application", e)
    }

    @JvmStatic
    fun parseTelemetryDevice(json: JsonObject): TelemetryDevice = try {
        TelemetryDevice(json.get("architecture")?.asString, json.get("brand")?.asString, json.get("model")?.asString)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Device", e)
    } catch (e: UnsupportedOperationException) {
        throw JsonParseException("Unable to parse json into type Device", e)
    }
}
