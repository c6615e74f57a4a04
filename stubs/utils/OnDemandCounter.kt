// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package utils

import java.util.concurrent.atomic.AtomicInteger

/** Counts the reports sent on demand and those dropped because the queue was full. */
class OnDemandCounter {
    val recorded = AtomicInteger()
    val dropped = AtomicInteger()
}
