// Stands in for Firebase Crashlytics' list of a session's rollout assignments (user metadata), which no
// registry serves, under the name the sources give it: app.injection.SearchResultsInjector starts its keys
// role with an empty one. It keeps at most maxEntries entries, the newest last.
package metadatakeys

class KeyEntries(val maxEntries: Int) {
    private val entries = ArrayList<Any?>()

    /** The entries, oldest first. */
    val all: List<Any?>
        get() = synchronized(entries) { ArrayList(entries) }

    /** Replaces the entries with [newEntries]; entries past maxEntries are dropped. */
    fun replaceAll(newEntries: List<Any?>) {
        synchronized(entries) {
            entries.clear()
            entries.addAll(newEntries.take(maxEntries))
        }
    }
}
