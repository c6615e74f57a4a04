// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package persistence

import java.io.File
import keys.CrashReportsReference
import metadata.RolloutsState

/**
 * The user metadata a report carries (the custom keys, the internal keys and the rollouts) and the
 * directory that the reports of this app are kept in.
 */
class MetadataStore(
    val directory: File,
    val customKeys: CrashReportsReference,
    val internalKeys: CrashReportsReference,
    var rolloutsState: RolloutsState,
)
