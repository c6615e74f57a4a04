/*
 * Stores and reads saved Adyen credit cards in the payment_credit_card table for the suspend calls
 * of PaymentCreditCardDao. Writes go through insertAdapter or a compiled delete statement, each
 * inside a database transaction. Reads build a RoomSQLiteQuery and hand it to select, which turns
 * each cursor row into a LocalAdyenCreditCardPaymentData. Every call runs its database work
 * through CoroutinesRoom.execute on the shared db.
 */
package app.payment2

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import payment.LocalAdyenCreditCardPaymentData

/** [PaymentCreditCardDao] over the `payment_credit_card` table, as Room generates it. */
class PaymentCreditCardDao_Impl(val db: RoomDatabase) : PaymentCreditCardDao() {

    private val insertAdapter = object : EntityInsertionAdapter<LocalAdyenCreditCardPaymentData>(db) {
        // nullif(?, 0) binds NULL for an id of 0, so SQLite assigns a new row id; any other id
        // replaces the row with that id. For example, id 0 might insert as row 5, while id 5
        // overwrites row 5.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `payment_credit_card` (`id`,`shopper_reference`,`brand_name`,`recurring_detail_reference`,`masked_number`,`expiration_month`,`expiration_year`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: LocalAdyenCreditCardPaymentData) {
            statement.bindLong(1, entity.id)
            statement.bindString(2, entity.shopperReference)
            statement.bindString(3, entity.brandName)
            statement.bindString(4, entity.recurringDetailReference)
            statement.bindString(5, entity.maskedNumber)
            statement.bindString(6, entity.expirationMonth)
            statement.bindString(7, entity.expirationYear)
        }
    }

    override suspend fun insert(item: LocalAdyenCreditCardPaymentData): Long =
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                // The transaction is marked successful only after the insert returns a row id. If
                // insertAndReturnId throws, endTransaction rolls the insert back.
                insertAdapter.insertAndReturnId(item).also { db.setTransactionSuccessful() }
            } finally {
                db.endTransaction()
            }
        })

    private suspend fun select(query: RoomSQLiteQuery): List<LocalAdyenCreditCardPaymentData> =
        CoroutinesRoom.execute(db, false, CancellationSignal(), Callable {
            val cursor = query(db, query, false, null)
            try {
                // Each column index is looked up by name once per query, and getColumnIndexOrThrow
                // throws if a column is missing. The list order matches the constructor's argument
                // order, so columns[0] is id and columns[6] is expiration_year.
                val columns = listOf("id", "shopper_reference", "brand_name", "recurring_detail_reference",
                    "masked_number", "expiration_month", "expiration_year").map { getColumnIndexOrThrow(cursor, it) }
                ArrayList<LocalAdyenCreditCardPaymentData>(cursor.count).apply {
                    while (cursor.moveToNext()) {
                        add(LocalAdyenCreditCardPaymentData(cursor.getLong(columns[0]), cursor.getString(columns[1]),
                            cursor.getString(columns[2]), cursor.getString(columns[3]), cursor.getString(columns[4]),
                            cursor.getString(columns[5]), cursor.getString(columns[6])))
                    }
                }
            } finally {
                // The cursor is closed and the query released in finally, so both happen even when
                // reading a row throws.
                cursor.close()
                query.release()
            }
        })

    override suspend fun findById(id: Long): LocalAdyenCreditCardPaymentData? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_credit_card WHERE id = ?", 1)
        query.bindLong(1, id)
        // This returns the first matching row, or null when no row has this id.
        return select(query).firstOrNull()
    }

    override suspend fun getAll(): List<LocalAdyenCreditCardPaymentData> =
        select(RoomSQLiteQuery.acquire("SELECT * FROM payment_credit_card", 0))

    override suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement("DELETE FROM payment_credit_card WHERE id = ?")
            statement.bindLong(1, id)
            db.beginTransaction()
            try {
                // A missing id deletes nothing and does not fail. The count of deleted rows is not
                // returned, and the statement is closed only after the transaction ends.
                statement.executeUpdateDelete().also { db.setTransactionSuccessful() }
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }
}
