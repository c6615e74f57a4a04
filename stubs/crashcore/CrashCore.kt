// Stands in for Firebase Crashlytics' core (CrashlyticsCore, its workers, breadcrumb handler and
// analytics-event receiver), which no registry serves, under the names app.dispatch4.TaggedHolder
// gives them. Breadcrumbs are kept in memory and reports stay where they are: nothing is sent.
package crashcore

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Executor

/** The executor the core's common background work runs on. */
class CrashWorkers(@JvmField val common: ExecutorService)

/** The executor sending runs on. */
class CrashWorker(@JvmField val executor: Executor)

/** Sends the reports of a session (all sessions for a null id) on the given executor. */
class ReportQueue {
    fun send(sessionId: String?, executor: Executor): Task<Void?> = Tasks.call(executor) { null }
}

class CrashCore(
    @JvmField val reports: ReportQueue = ReportQueue(),
    @JvmField val worker: CrashWorker = CrashWorker(Executors.newSingleThreadExecutor()),
) {
    /** When the core started; breadcrumbs are timed from here. */
    @JvmField val startTime: Long = System.currentTimeMillis()

    @JvmField val workers: CrashWorkers = CrashWorkers(Executors.newSingleThreadExecutor())

    /** Completed once the cached reports have been sent. */
    @JvmField val reportsSent: TaskCompletionSource<Void?> = TaskCompletionSource()

    /** The log lines written so far: the elapsed milliseconds and the message. */
    @JvmField val log: MutableList<Pair<Long, String>> = java.util.Collections.synchronizedList(ArrayList())

    @Volatile
    var prepared: Boolean = false

    companion object {
        /** Readies the core for sending the reports it has. */
        @JvmStatic
        fun prepare(core: CrashCore) {
            core.prepared = true
        }
    }
}

/** Writes one line to the core's log. */
class LogEventTask(
    private val core: CrashCore,
    private val elapsed: Long,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        core.log.add(elapsed to message)
    }
}

/** Hands analytics events to the core as breadcrumbs. */
class BreadcrumbHandler(@JvmField val controller: CrashCore)

/** Receives the analytics events the app logs. */
interface AnalyticsEventReceiver {
    fun onEvent(params: Bundle, name: String)
}
