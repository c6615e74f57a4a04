package app.telemetry

/**
 * The device type of an action event; jsonValue is its value in the JSON sent.
 */
enum class DeviceType(val jsonValue: String) {
    MOBILE("mobile"),
    DESKTOP("desktop"),
    TABLET("tablet"),
    TV("tv"),
    OTHER("other");

    companion object {
        /** The constant for a JSON value; any other value throws NoSuchElementException. */
        @JvmStatic
        fun fromValue(jsonString: String): DeviceType = values().first { it.jsonValue == jsonString }
    }
}
