package app.telemetry

/**
 * The device type of an action event; jsonValue is its value in the JSON sent.
 */
enum class DeviceType(val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    OTHER("other"),
}
