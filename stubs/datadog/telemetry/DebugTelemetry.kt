// Stands in for part of the Datadog Android SDK's telemetry event model (no registry serves the SDK),
// under the names the sources give it: the debug telemetry's body and its device and OS parts, as
// app.util.SdkUtils.parseTelemetry reads them from JSON (the readers are in telemetryjson/ and
// converters/). A required member that is missing or of the wrong kind fails the read with
// JsonParseException.
package telemetry

/** A debug telemetry message with the device and OS it came from and its other members. */
data class Telemetry(
    val device: TelemetryDevice?,
    val os: TelemetryOs?,
    val message: String,
    val additionalProperties: Map<String, Any?>,
) {
    companion object {
        /** The members read into the typed fields; every other member is kept as it is. */
        @JvmField
        val RESERVED_PROPERTIES = arrayOf("device", "os", "type", "status", "message")
    }
}

/** The device a telemetry message came from. */
data class TelemetryDevice(val architecture: String?, val brand: String?, val model: String?)

/** The operating system a telemetry message came from. */
data class TelemetryOs(val build: String?, val name: String?, val version: String?)
