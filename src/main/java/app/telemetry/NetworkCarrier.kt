package app.telemetry

/**
 * The mobile carrier of a view event's connection; both fields may be unknown.
 */
data class NetworkCarrier(
    val technology: String?,
    val carrierName: String?,
)
