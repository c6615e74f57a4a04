package crash

import app.support.ComponentHelper
import persistence.DynamicCrashReports
import report.SessionEvent

/**
 * Persists a crash event on the disk-write worker, through the reports that [helper] holds.
 * [kind] is the constructor argument the helper passes and selects nothing here.
 */
class EventTask(
    @Suppress("unused") private val kind: Int,
    private val helper: ComponentHelper,
    private val event: SessionEvent,
    private val message: String?,
    private val isCrash: Boolean,
) : Runnable {
    override fun run() {
        (helper.secondaryDependency as DynamicCrashReports).persistEvent(event, message, isCrash)
    }
}
