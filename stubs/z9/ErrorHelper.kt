// Stands in for androidx.collection's error helpers (internal to the library), under the name the
// sources give them: a map lookup that must find its key throws with the message given.
package z9

object ErrorHelper {
    @JvmStatic
    fun fail(message: String): Nothing = throw NoSuchElementException(message)
}
