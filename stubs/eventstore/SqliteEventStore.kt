// Stands in for Google's data transport event store (its SQLiteEventStore; no registry serves the
// library), under the name the sources give it: the events waiting to be sent in an in-memory SQLite
// database, and the counts of dropped events by reason and log source.
package eventstore

import android.database.sqlite.SQLiteDatabase
import metrics.DropReason
import transport.EventStore

class SqliteEventStore : EventStore {
    private val db: SQLiteDatabase by lazy {
        SQLiteDatabase.create(null).also {
            it.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, payload BLOB)")
        }
    }

    /** Dropped event counts by log source and reason. */
    @JvmField val dropped: MutableMap<Pair<String, DropReason>, Long> = java.util.concurrent.ConcurrentHashMap()

    fun getDatabase(): SQLiteDatabase = db

    fun recordDropped(count: Long, reason: DropReason, logSource: String) {
        dropped.merge(logSource to reason, count, Long::plus)
    }

    companion object {
        /** The ids as an SQL list: "(1, 2, 3)". */
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(", ", "(", ")")
    }
}
