package app.requests

/**
 * Told by [ApiRequest.setValue] when the request's value changed.
 */
fun interface ApiRequestEventListener {
    fun onResourceChanged(value: Any?)
}
