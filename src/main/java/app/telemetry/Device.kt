/*
 * Describes a telemetry device: its type plus optional name, model, brand and architecture.
 */
package app.telemetry

data class Device(
    val type: DeviceType2,
    val name: String?,
    val model: String?,
    val brand: String?,
    val architecture: String?
)
