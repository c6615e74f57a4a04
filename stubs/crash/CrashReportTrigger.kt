// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: the crash-time send that MultiActionHolder (kind 12) continues with once the
// settings are read. As in the rest of this stand-in nothing is sent: the reports stay in their files,
// and a send completes once the worker's executor has run it.
package crash

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/** What the continuation works on: the controller whose reports go out at crash time. */
class CrashReportTrigger(@JvmField val controller: ReportController)

/** The executor the controller's background work runs on. */
class ReportWorker(@JvmField val executor: Executor)

/** Sends the reports of a session (all sessions for a null id) on the given executor. */
class ReportManager {
    fun sendReports(sessionId: String?, executor: Executor): Task<Void?> = Tasks.call(executor) { null }
}

class ReportController(@JvmField val reportManager: ReportManager, @JvmField val worker: ReportWorker) {
    companion object {
        /** The reports cached by earlier sessions, sent on the controller's worker. */
        @JvmStatic
        fun sendCachedReports(controller: ReportController): Task<Void?> =
            controller.reportManager.sendReports(null, controller.worker.executor)
    }
}
