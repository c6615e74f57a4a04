package app.telemetry

/**
 * The device type of a telemetry event; jsonValue is its value in the JSON sent.
 */
enum class DeviceType2(val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    GAMING_CONSOLE("gaming_console"),
    BOT("bot"),
    OTHER("other"),
}
