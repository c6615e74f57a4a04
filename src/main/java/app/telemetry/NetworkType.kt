package app.telemetry

/**
 * A network interface of an action event's connectivity; jsonValue is its value in the JSON sent.
 */
enum class NetworkType(val jsonValue: String) {
    BLUETOOTH("bluetooth"),
    CELLULAR("cellular"),
    ETHERNET("ethernet"),
    WIFI("wifi"),
    WIMAX("wimax"),
    OTHER("other"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        fun fromString(jsonString: String): NetworkType = values().first { it.jsonValue == jsonString }
    }
}
