// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package workers

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The background worker that writes reports to disk, one at a time. */
class CrashlyticsWorkers {
    val diskWrite: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "crashlytics-disk-write") }
}
