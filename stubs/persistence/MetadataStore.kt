// Stands in for Firebase Crashlytics' crash report model, which no registry serves, under the names the
// sources give it: app.support.ComponentHelper builds a session event from a crash and its threads,
// adds the log, the custom and internal keys and the rollouts, and hands it on to be persisted.
package persistence

import keys.CrashReportsReference
import metadata.RolloutsState

/** The user metadata a report carries: the custom keys, the internal keys and the rollouts. */
class MetadataStore(
    val customKeys: CrashReportsReference,
    val internalKeys: CrashReportsReference,
    var rolloutsState: RolloutsState,
)
