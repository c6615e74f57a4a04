package app.dispatch2

/**
 * A call put off until whoever holds it runs it: a value provider of LazyValueRegistry, or a
 * callback that CallbackDispatcher hands a dispatcher (kind 15 carries a consent mediation result).
 * [kind] names what it stands for; running it answers [value].
 */
class DeferredCall(val kind: Int, val value: Any?) : () -> Any?, Runnable {
    override fun invoke(): Any? = value

    override fun run() {
        invoke()
    }
}
