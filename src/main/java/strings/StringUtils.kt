package strings

/**
 * The Kotlin string functions that the app calls in this form.
 */
object StringUtils {
    /** [value] padded at the start with '0' to [length] characters, e.g. 2 and "a" give "0a". */
    fun padStart(length: Int, value: String): String = value.padStart(length, '0')
}
