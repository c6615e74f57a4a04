/*
 * Stores and reads orders in the `order` table through Room. Whole-order inserts, updates and
 * deletes go through adapters that bind a LocalOrder's columns, each run inside write's
 * transaction. The lookups share select, which binds string arguments and turns every row into a
 * LocalOrder with read, while deleting by number goes through the shared deleteWhere helper.
 */
package app.orders.sync

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.local.model.LocalOrder
import java.util.concurrent.Callable

/** [OrderDao] over the `order` table of the database it is given, as Room generates it. */
class OrderDao_Impl(private val db: RoomDatabase) : OrderDao {

    private val insertAdapter = object : EntityInsertionAdapter<LocalOrder>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `order` (`uid`,`number`,`reference`,`download_hash`,`pdf_path`,`json`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) = bindOrder(statement, entity)
    }

    /**
     * Shared by insert and update so the six columns bind to the same positions; the reference and
     * pdf path are bound as NULL when absent.
     */
    private fun bindOrder(statement: SupportSQLiteStatement, entity: LocalOrder) {
        statement.bindString(1, entity.uid)
        statement.bindString(2, entity.number)
        entity.orderReference?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        statement.bindString(4, entity.downloadHash)
        entity.pdfPath?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        statement.bindString(6, entity.json)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<LocalOrder>(db) {
        // With OR ABORT a constraint conflict makes the update throw, and write's transaction is
        // then rolled back.
        override fun createQuery() =
            "UPDATE OR ABORT `order` SET `uid` = ?,`number` = ?,`reference` = ?,`download_hash` = ?,`pdf_path` = ?,`json` = ? WHERE `uid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) {
            bindOrder(statement, entity)
            // Placeholder 7 is the WHERE key, so the row is found by the entity's uid and its uid
            // column keeps the same value.
            statement.bindString(7, entity.uid)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<LocalOrder>(db) {
        override fun createQuery() = "DELETE FROM `order` WHERE `uid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) {
            statement.bindString(1, entity.uid)
        }
    }

    private fun <T> write(block: () -> T): Callable<T> = Callable {
        db.beginTransaction()
        try {
            // The transaction is marked successful only after block returns, so an exception
            // leaves it uncommitted and endTransaction rolls it back.
            block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    private fun read(cursor: Cursor): LocalOrder {
        // Column positions are looked up by name, so the column order of SELECT * does not matter;
        // a missing column throws.
        val reference = getColumnIndexOrThrow(cursor, "reference")
        val pdfPath = getColumnIndexOrThrow(cursor, "pdf_path")
        return LocalOrder(
            cursor.getString(getColumnIndexOrThrow(cursor, "uid")),
            cursor.getString(getColumnIndexOrThrow(cursor, "number")),
            if (cursor.isNull(reference)) null else cursor.getString(reference),
            cursor.getString(getColumnIndexOrThrow(cursor, "download_hash")),
            if (cursor.isNull(pdfPath)) null else cursor.getString(pdfPath),
            cursor.getString(getColumnIndexOrThrow(cursor, "json")),
        )
    }

    private suspend fun select(sql: String, vararg args: String): List<LocalOrder> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> statement.bindString(index + 1, arg) }
        return CoroutinesRoom.execute(db, false, CancellationSignal(), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // The list is sized from the row count, and each moveToNext step reads one row; an
                // empty result gives an empty list.
                ArrayList<LocalOrder>(cursor.count).apply { while (cursor.moveToNext()) add(read(cursor)) }
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun getAllOrders(): List<LocalOrder> = select("SELECT * FROM `order`")

    override suspend fun getOrderByNumber(number: String): LocalOrder? =
        select("SELECT * FROM `order` WHERE number = ?", number).firstOrNull()

    override suspend fun getOrderByUid(uid: String): LocalOrder? =
        select("SELECT * FROM `order` WHERE uid = ?", uid).firstOrNull()

    /**
     * Returns the inserted row's id; with INSERT OR REPLACE an existing row with the same key is
     * replaced.
     */
    override suspend fun insertOrder(order: LocalOrder): Long =
        CoroutinesRoom.execute(db, true, write { insertAdapter.insertAndReturnId(order) })

    override suspend fun updateOrder(order: LocalOrder) {
        CoroutinesRoom.execute(db, true, write { updateAdapter.handle(order) })
    }

    override suspend fun deleteOrder(order: LocalOrder) {
        CoroutinesRoom.execute(db, true, write { deleteAdapter.handle(order) })
    }

    /**
     * Returns how many rows were deleted, 0 when no order has that number.
     */
    override suspend fun deleteOrder(number: String): Int =
        deleteWhere(db, "DELETE FROM `order` WHERE number = ?", number)
}
