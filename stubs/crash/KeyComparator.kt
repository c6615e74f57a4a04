// Stands in for Firebase Crashlytics' crash report model, which no registry serves, under the names the
// sources give it: app.support.ComponentHelper builds a session event from a crash and its threads,
// adds the log, the custom and internal keys and the rollouts, and hands it on to be persisted.
package crash

import report.CustomAttribute

/** Orders custom keys by key. [kind] is the sources' constructor argument and selects nothing here. */
class KeyComparator(@Suppress("unused") private val kind: Int) : Comparator<CustomAttribute> {
    override fun compare(first: CustomAttribute, second: CustomAttribute): Int = first.key.compareTo(second.key)
}
