// Stands in for the Snowplow Android tracker's emitter (no registry serves the tracker at the versions
// tried), under the names the sources give it (package Wb): it keeps the events it is given and, when
// an emission runs (app.payment.adyen.SwitchRunnable, case 25), takes them off its queue through the
// network connection in [configReference]. This host has no collector to send to, so nothing is sent.
package Wb

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class EventEmitter(connection: Any? = null) {
    @JvmField val tag: String = "Emitter"
    /** True while an emission is running; only one runs at a time. */
    @JvmField val isEmitting = AtomicBoolean(false)
    /** The network connection the events would go through. */
    @JvmField val configReference = AtomicReference<Any?>(connection)
    private val queue = ArrayList<Any>()
    /** How many events the emissions took off the queue. */
    @JvmField var emittedCount = 0

    @Synchronized
    fun add(event: Any) {
        queue.add(event)
    }

    /** Readies an emission: nothing to set up without a collector. */
    fun prepareEmission() {}

    /** Takes the waiting events off the queue; the emission ends with it. */
    @Synchronized
    fun emit(connection: Any?) {
        emittedCount += queue.size
        queue.clear()
        isEmitting.set(false)
    }
}
