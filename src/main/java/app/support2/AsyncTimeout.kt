package app.support2

import app.tracking.TrackingHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * A timeout that a watchdog thread fires: [TrackingHelper.scheduleTimeout] puts it in the list that
 * starts at [head], ordered by [timeoutAt], and the [Watchdog] calls [timedOut] once it is due.
 */
open class AsyncTimeout : okio.Timeout() {
    /** The next node in the list of scheduled timeouts. */
    @JvmField
    var next: AsyncTimeout? = null

    /** When this node times out, in System.nanoTime() units. */
    @JvmField
    var timeoutAt: Long = 0L

    /** 2 once the watchdog has taken this node off the list as timed out. */
    @JvmField
    var state: Int = 0

    /** Called on the watchdog thread when this node has timed out. */
    open fun timedOut() {
    }

    companion object {
        @JvmField
        val lock = ReentrantLock()

        @JvmField
        val condition: Condition = lock.newCondition()

        /** The sentinel at the front of the list; null while no watchdog runs. */
        @JvmField
        var head: AsyncTimeout? = null

        const val IDLE_TIMEOUT_MILLIS = 60_000L

        @JvmField
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}

/** The daemon thread that fires the scheduled [AsyncTimeout]s, and ends once the list stays idle. */
class Watchdog(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                val timedOut = AsyncTimeout.lock.withLock {
                    val node = TrackingHelper.takeNextTimeout()
                    // The head comes back when the list stayed empty for the idle timeout.
                    if (node === AsyncTimeout.head) {
                        AsyncTimeout.head = null
                        return
                    }
                    node
                }
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
