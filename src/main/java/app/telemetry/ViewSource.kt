package app.telemetry

/**
 * The platform that sent a view event; jsonValue is its value in the JSON sent.
 */
enum class ViewSource(val jsonValue: String) {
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
        fun fromString(jsonString: String): ViewSource = values().first { it.jsonValue == jsonString }
    }
}
