package device

/**
 * How the device is connected; the mobile generations and NETWORK_CELLULAR all count as cellular.
 */
enum class ConnectivityType {
    NETWORK_NOT_CONNECTED,
    NETWORK_ETHERNET,
    NETWORK_WIFI,
    NETWORK_WIMAX,
    NETWORK_BLUETOOTH,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
    NETWORK_5G,
    NETWORK_MOBILE_OTHER,
    NETWORK_CELLULAR,
    NETWORK_OTHER,
}
