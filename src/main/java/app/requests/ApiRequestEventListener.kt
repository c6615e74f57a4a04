package app.requests

/** Told by an [ApiRequest] when its stored value changes. */
fun interface ApiRequestEventListener {
    fun onResourceChanged(value: Any?)
}
