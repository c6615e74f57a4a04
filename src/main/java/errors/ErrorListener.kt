package errors

/** Told that a background operation failed with [e]. */
interface ErrorListener {
    fun onError(e: Exception?)
}
