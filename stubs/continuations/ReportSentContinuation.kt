// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import crash.ReportWithSessionId

/**
 * Runs when a report's send task completes: a sent report's file is deleted and true returned;
 * a failed send keeps the file for the next try and returns false. [kind] and [owner] are the
 * sources' constructor arguments and select nothing here.
 */
class ReportSentContinuation(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val owner: Any?,
) : Continuation<Any?, Boolean> {
    override fun then(task: Task<Any?>): Boolean {
        if (!task.isSuccessful) return false
        (task.result as? ReportWithSessionId)?.file?.delete()
        return true
    }
}
