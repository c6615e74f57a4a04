package app.analytics5

/**
 * Reads a consent status from the one character it is stored as: '+' policy, '0' denied,
 * '1' granted; any other character (the stored '-' included) is uninitialized.
 */
object ConsentStatusParser {

    @JvmStatic
    fun fromChar(c: Char): ConsentStatus = when (c) {
        '+' -> ConsentStatus.POLICY
        '0' -> ConsentStatus.DENIED
        '1' -> ConsentStatus.GRANTED
        else -> ConsentStatus.UNINITIALIZED
    }
}
