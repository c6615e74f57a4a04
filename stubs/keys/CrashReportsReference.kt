// Stands in for Firebase Crashlytics' crash report model, which no registry serves, under the names the
// sources give it: app.support.ComponentHelper builds a session event from a crash and its threads,
// adds the log, the custom and internal keys and the rollouts, and hands it on to be persisted.
package keys

import java.util.concurrent.atomic.AtomicMarkableReference
import metadata.KeysMap

/** The current keys; the mark tells that they changed since they were last written. */
class CrashReportsReference(val reference: AtomicMarkableReference<KeysMap>)
