// Stands in for play-services-base's connection-result runnable, which the library keeps internal, under the
// name TripNotificationBuilder gives it: posted to the connection manager's handler, it hands the
// result to its target on that thread.
package common

import com.google.android.gms.common.ConnectionResult

/** Receives a connection result on the connection manager's thread. */
fun interface ConnectionResultDispatcher {
    fun dispatchConnectionResult(result: ConnectionResult)
}

/** Hands [result] to [target] when run; [kind] and [resolved] are kept as the caller gives them. */
class ConnectionResultTask(
    val kind: Int,
    private val target: ConnectionResultDispatcher,
    private val result: ConnectionResult,
    val resolved: Boolean,
) : Runnable {
    override fun run() = target.dispatchConnectionResult(result)
}
