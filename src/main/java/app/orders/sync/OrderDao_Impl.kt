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

/** [OrderDao] over the `order` table (uid, number, reference, download_hash, pdf_path, json). */
class OrderDao_Impl(private val __db: RoomDatabase) : OrderDao {

    private val insertAdapter = object : EntityInsertionAdapter<LocalOrder>(__db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `order` (`uid`,`number`,`reference`,`download_hash`,`pdf_path`,`json`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) = bindOrder(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<LocalOrder>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `order` SET `uid` = ?,`number` = ?,`reference` = ?,`download_hash` = ?,`pdf_path` = ?,`json` = ? WHERE `uid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) {
            bindOrder(statement, entity)
            statement.bindString(7, entity.uid)
        }
    }

    private val deleteAdapter = object : EntityDeletionOrUpdateAdapter<LocalOrder>(__db) {
        override fun createQuery() = "DELETE FROM `order` WHERE `uid` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalOrder) = statement.bindString(1, entity.uid)
    }

    private fun bindOrder(statement: SupportSQLiteStatement, entity: LocalOrder) {
        statement.bindString(1, entity.uid)
        statement.bindString(2, entity.number)
        entity.orderReference?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
        statement.bindString(4, entity.downloadHash)
        entity.pdfPath?.let { statement.bindString(5, it) } ?: statement.bindNull(5)
        statement.bindString(6, entity.json)
    }

    private suspend fun queryOrders(sql: String, argument: String?): List<LocalOrder> {
        val statement = RoomSQLiteQuery.acquire(sql, if (argument == null) 0 else 1)
        if (argument != null) statement.bindString(1, argument)
        return CoroutinesRoom.execute(__db, false, CancellationSignal(), Callable {
            val cursor = query(__db, statement, false, null)
            try {
                val result = ArrayList<LocalOrder>(cursor.count)
                while (cursor.moveToNext()) result.add(readOrder(cursor))
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    private fun readOrder(cursor: Cursor): LocalOrder {
        val reference = getColumnIndexOrThrow(cursor, "reference")
        val pdfPath = getColumnIndexOrThrow(cursor, "pdf_path")
        return LocalOrder(
            uid = cursor.getString(getColumnIndexOrThrow(cursor, "uid")),
            number = cursor.getString(getColumnIndexOrThrow(cursor, "number")),
            orderReference = if (cursor.isNull(reference)) null else cursor.getString(reference),
            downloadHash = cursor.getString(getColumnIndexOrThrow(cursor, "download_hash")),
            pdfPath = if (cursor.isNull(pdfPath)) null else cursor.getString(pdfPath),
            json = cursor.getString(getColumnIndexOrThrow(cursor, "json")),
        )
    }

    override suspend fun getAllOrders(): List<LocalOrder> = queryOrders("SELECT * FROM `order`", null)

    override suspend fun getOrderByNumber(number: String): LocalOrder? =
        queryOrders("SELECT * FROM `order` WHERE number = ?", number).firstOrNull()

    override suspend fun getOrderByUid(uid: String): LocalOrder? =
        queryOrders("SELECT * FROM `order` WHERE uid = ?", uid).firstOrNull()

    override suspend fun insertOrder(order: LocalOrder): Long = insertAndReturnIdSuspend(__db, order, insertAdapter)

    override suspend fun updateOrder(order: LocalOrder) {
        inTransaction { updateAdapter.handle(order) }
    }

    override suspend fun deleteOrder(order: LocalOrder) {
        inTransaction { deleteAdapter.handle(order) }
    }

    override suspend fun deleteOrder(number: String): Int =
        deleteWhere(__db, "DELETE FROM `order` WHERE number = ?", number)

    private suspend fun inTransaction(block: () -> Int): Int = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try {
            block().also { __db.setTransactionSuccessful() }
        } finally {
            __db.endTransaction()
        }
    })
}
