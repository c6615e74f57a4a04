package app.telemetry

/**
 * Whether an action event's device was connected; jsonValue is its value in the JSON sent.
 */
enum class ConnectivityState(val jsonValue: String) {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        fun fromString(jsonString: String): ConnectivityState = values().first { it.jsonValue == jsonString }
    }
}
