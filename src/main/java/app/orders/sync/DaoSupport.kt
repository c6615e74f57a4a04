/*
 * Helpers that the order DAOs share for Room writes and counts. Two insertion adapters bind an
 * entity's fields to the positional placeholders of an INSERT OR REPLACE, and
 * insertAndReturnIdSuspend runs such an adapter inside a transaction. CountQuery and deleteWhere
 * bind string arguments to hand-written SQL, and each of the suspending helpers runs its work
 * through CoroutinesRoom.execute.
 */
package app.orders.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.local.model.LocalCarrier
import app.local.model.LocalTripChecklistItem
import java.util.concurrent.Callable

/** Inserts a checklist row; a row with the same order, trip and item type is replaced. */
internal fun checkListInsertAdapter(db: RoomDatabase) = object : EntityInsertionAdapter<LocalTripChecklistItem>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `trip_checklist_item` (`order_number`,`trip_uid`,`item_type`,`is_checked`) VALUES (?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalTripChecklistItem) {
        statement.bindString(1, entity.orderNumber)
        statement.bindString(2, entity.tripUid)
        statement.bindString(3, entity.itemType)
        // SQLite has no boolean type, so the checked flag is stored as 1 or 0.
        statement.bindLong(4, if (entity.isChecked) 1L else 0L)
    }
}

/** Inserts a carrier row; a row with the same key is replaced. */
internal fun carrierInsertAdapter(db: RoomDatabase) = object : EntityInsertionAdapter<LocalCarrier>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `carrier` (`order_uid`,`trip_uid`,`name`,`from_station`,`to_station`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalCarrier) {
        statement.bindString(1, entity.orderUid)
        statement.bindString(2, entity.tripUid)
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.fromStation)
        statement.bindString(5, entity.toStation)
    }
}

/** Inserts the entity in a transaction and returns its row id (-1 when nothing was inserted). */
internal suspend fun <T> insertAndReturnIdSuspend(
    _connection: RoomDatabase,
    _entity: T,
    _adapter: EntityInsertionAdapter<T>,
): Long = CoroutinesRoom.execute(_connection, true, Callable {
    // The transaction commits only if setTransactionSuccessful was reached; if the insert throws,
    // endTransaction in the finally block rolls it back.
    _connection.beginTransaction()
    try {
        val id = _adapter.insertAndReturnId(_entity)
        _connection.setTransactionSuccessful()
        id
    } finally {
        _connection.endTransaction()
    }
})

/** Counts the rows that [sql] selects for two string arguments. */
internal class CountQuery(private val database: RoomDatabase, private val sql: String) {
    suspend fun load(first: String, second: String): Int {
        // The query is acquired for exactly two arguments, so sql must hold two placeholders,
        // bound in order to first and second.
        val statement = RoomSQLiteQuery.acquire(sql, 2)
        statement.bindString(1, first)
        statement.bindString(2, second)
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // An empty result gives 0; otherwise the first column of the first row is the
                // count.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                // The cursor is closed and the statement released back to Room's pool whether or
                // not reading throws.
                cursor.close()
                statement.release()
            }
        })
    }
}

/** Runs a DELETE with string arguments and returns how many rows went. */
internal suspend fun deleteWhere(database: RoomDatabase, sql: String, vararg arguments: String): Int =
    CoroutinesRoom.execute(database, true, Callable {
        val statement = database.compileStatement(sql)
        // Placeholders are numbered from 1, so the argument at index 0 binds to the first one;
        // arguments "A", "B" fill the first and second placeholders.
        arguments.forEachIndexed { index, argument -> statement.bindString(index + 1, argument) }
        database.beginTransaction()
        try {
            // The count is the number of rows removed, 0 when nothing matched.
            val count = statement.executeUpdateDelete()
            database.setTransactionSuccessful()
            count
        } finally {
            database.endTransaction()
            statement.close()
        }
    })
