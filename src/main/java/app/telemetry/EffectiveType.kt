package app.telemetry

/**
 * The effective speed class of a connection; jsonValue is its value in the JSON sent.
 */
enum class EffectiveType(val jsonValue: String) {
    SLOW_2G("slow_2g"),
    TYPE_2G("2g"),
    TYPE_3G("3g"),
    TYPE_4G("4g"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        fun fromString(jsonString: String): EffectiveType = values().first { it.jsonValue == jsonString }
    }
}
