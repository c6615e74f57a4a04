package app.telemetry

/**
 * A view event's connectivity: status, interfaces in use, speed class and carrier.
 */
data class NetworkInfo(
    val status: ConnectionStatus,
    val interfaces: List<NetworkInterfaceType>?,
    val effectiveType: EffectiveType?,
    val cellular: NetworkCarrier?,
)
