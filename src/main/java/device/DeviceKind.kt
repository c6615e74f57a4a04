package device

/**
 * The kind of device the app runs on, as the telemetry events report it.
 */
enum class DeviceKind {
    MOBILE,
    TABLET,
    TV,
    DESKTOP,
    OTHER,
}
