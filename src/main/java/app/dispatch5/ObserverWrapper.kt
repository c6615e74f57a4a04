package app.dispatch5

/**
 * Hands the events it observes on to [target]; [kind] picks the source. Kind 5: the events of a
 * payment component's action delegate, handed to that component's callback (an
 * app.componentfactory.ComponentCallback).
 */
class ObserverWrapper(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any? = when (kind) {
        5 -> (target as (Any?) -> Any?).invoke(event)
        else -> throw IllegalStateException("ObserverWrapper has no source for kind $kind")
    }
}
