package network

/** The transports NetworkMonitor reports, each with the value the waiting continuation is resumed with. */
enum class TransportType(val value: String) {
    BLUETOOTH("bluetooth"),
    CELLULAR("cellular"),
    ETHERNET("ethernet"),
    LOWPAN("lowpan"),
    USB("usb"),
    VPN("vpn"),
    WIFI("wifi"),
    WIFI_AWARE("wifi_aware"),
}
