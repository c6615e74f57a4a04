package app.model2

/**
 * An instant in epoch seconds, kept together with its time zone name.
 */
data class DateTime(val epochSecond: Long, val timeZone: String) {
    /** The same instant in epoch milliseconds. */
    val millis: Long get() = epochSecond * 1000
}
