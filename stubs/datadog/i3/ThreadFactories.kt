// Stands in for the Datadog Android SDK's worker thread factory (its internal package i3), which no registry
// serves: the threads of app.delegate.TripUtils.newFixedThreadPool2's pool. Android has no virtual threads,
// so the stand-in always makes platform threads, named and numbered, as daemons.
package i3

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes the pool's threads; [virtual] asks for virtual threads where the platform has them. */
class d_2(val virtual: Boolean) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(task: Runnable): Thread {
        val thread = Thread(task, "worker-" + count.incrementAndGet())
        thread.isDaemon = true
        return thread
    }
}
