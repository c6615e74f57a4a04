// Stands in for the Usercentrics consent SDK's ready state (its internal package Ld), which no
// registry serves: the SDK's result once it has started, and the callbacks waiting for it.
package Ld

/** Holds the consent SDK's [ReadyState]. */
object TypeSubstitution {
    @JvmField
    val readyState = ReadyState()

    class ReadyState {
        /** A UsercentricsReadyStatus, a UsercentricsError, or null while the SDK is starting. */
        @Volatile
        var result: Any? = null

        /** Run with [result] once it is known; one that is added later is to be run by its caller. */
        val pendingCallbacks: MutableList<(Any?) -> Any?> = java.util.Collections.synchronizedList(ArrayList())

        /** Keeps the SDK's result and runs the callbacks that waited for it. */
        fun complete(value: Any) {
            result = value
            val waiting = synchronized(pendingCallbacks) { pendingCallbacks.toList().also { pendingCallbacks.clear() } }
            waiting.forEach { it(value) }
        }
    }
}
