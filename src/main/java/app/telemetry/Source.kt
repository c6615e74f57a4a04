package app.telemetry

/**
 * The platform that sent an event; jsonValue is its value in the JSON sent.
 */
enum class Source(val jsonValue: String) {
    ANDROID("android"),
    IOS("ios"),
    BROWSER("browser"),
    FLUTTER("flutter"),
    REACT_NATIVE("react-native"),
    ;

    companion object {
        /**
         * Throws NoSuchElementException when no constant matches.
         */
        fun fromString(jsonString: String): Source = values().first { it.jsonValue == jsonString }
    }
}
