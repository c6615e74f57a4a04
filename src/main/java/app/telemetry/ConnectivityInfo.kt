package app.telemetry

/**
 * An action event's connectivity: state, interfaces in use, speed class and carrier.
 */
data class ConnectivityInfo(
    val status: ConnectivityState,
    val interfaces: List<NetworkType>?,
    val effectiveType: EffectiveType?,
    val cellular: ConnectivityCarrier?,
)
