package app.telemetry

/**
 * Who ran a view event's session; jsonValue is its value in the JSON sent.
 */
enum class ViewEventSessionType(val jsonValue: String) {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        fun fromString(jsonString: String): ViewEventSessionType = values().first { it.jsonValue == jsonString }
    }
}
