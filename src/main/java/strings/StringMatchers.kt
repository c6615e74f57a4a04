package strings

/**
 * The Kotlin string tests and replacements that the app calls in this form.
 */
object StringMatchers {
    /** Whether [value] is empty or holds only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence): Boolean = value.isBlank()

    /** [value] with every [oldValue] replaced by [newValue]; case is ignored when [ignoreCase]. */
    @JvmStatic
    fun replace(ignoreCase: Boolean, value: String, oldValue: String, newValue: String): String =
        value.replace(oldValue, newValue, ignoreCase)
}
