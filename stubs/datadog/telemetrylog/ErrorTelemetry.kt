// Stands in for part of the Datadog Android SDK's telemetry event model (no registry serves the SDK),
// under the names the sources give it: the error telemetry's body and its error part, as
// app.installment.UiHelpers.parseTelemetry reads them from JSON, with the error reader
// (jsonparse.ErrorParser) and the OS reader (osparse.Dimension). Device and OS are the debug
// telemetry's (stubs/datadog/telemetry/DebugTelemetry.kt).
package telemetrylog

import telemetry.TelemetryDevice
import telemetry.TelemetryOs

/** An error telemetry message with the device and OS it came from, its error and its other members. */
data class Telemetry(
    val device: TelemetryDevice?,
    val os: TelemetryOs?,
    val message: String,
    val error: TelemetryError?,
    val additionalProperties: Map<String, Any?>,
) {
    companion object {
        /** The members read into the typed fields; every other member is kept as it is. */
        @JvmField
        val reservedProperties = arrayOf("device", "os", "type", "status", "message", "error")
    }
}

/** The error a telemetry message reports: its stack trace and kind. */
data class TelemetryError(val stack: String?, val kind: String?)
