package device

/**
 * The device's network state; the carrier fields are known only on a cellular connection.
 */
data class DeviceNetworkInfo(
    val connectivity: ConnectivityType = ConnectivityType.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val cellularTechnology: String? = null,
)
