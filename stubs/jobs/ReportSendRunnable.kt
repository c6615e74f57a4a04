// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package jobs

import com.google.android.gms.tasks.TaskCompletionSource
import crash.ReportWithSessionId
import sender.ReportQueue

/** Sends one queued report. [kind] is the sources' constructor argument and selects nothing here. */
class ReportSendRunnable(
    private val queue: ReportQueue,
    private val report: ReportWithSessionId,
    private val task: TaskCompletionSource<Any?>,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        queue.sendReport(report, task)
    }
}
