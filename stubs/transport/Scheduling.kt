// Stands in for Google's data transport scheduling (no registry serves the library), under the names
// the sources give it: the store the events wait in, the upload schedule's settings, and the scheduler
// made from them. Nothing is sent: the scheduler only counts what it was asked to schedule.
package transport

import android.content.Context

interface EventStore

/** How long to wait before an upload, and how much longer after each failed attempt. */
class SchedulerConfig(@JvmField val delayMillis: Long = 30_000L, @JvmField val maxAttempts: Int = 10)

class UploadScheduler(
    @JvmField val store: EventStore,
    @JvmField val config: SchedulerConfig,
    @JvmField val context: Context,
) {
    @Volatile var scheduled: Int = 0
        private set

    fun schedule(attempt: Int) {
        if (attempt < config.maxAttempts) scheduled++
    }
}
