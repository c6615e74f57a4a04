package app.telemetry

/**
 * The mobile carrier of an action event's connection; both fields may be unknown.
 */
data class ConnectivityCarrier(
    val technology: String?,
    val carrierName: String?,
)
