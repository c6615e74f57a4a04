package device

/**
 * The device's network state; the carrier and bandwidth fields are known only when the system
 * reports them.
 */
data class DeviceNetworkInfo(
    val connectivity: ConnectivityType = ConnectivityType.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null,
    val cellularTechnology: String? = null,
)
