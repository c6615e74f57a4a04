package lists

/**
 * The Kotlin collection functions that the app calls in this form.
 */
object ListUtils {
    /** A read-only list holding [element] alone. */
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}
