package errorcallback

/** Receives an error that a screen's worker could not handle itself. */
fun interface ErrorCallback {
    fun onError(e: Exception)
}
