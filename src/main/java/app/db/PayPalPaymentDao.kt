/*
 * Room data access for the payment_paypal table. Reads run through CoroutinesRoom.execute with
 * inTransaction false, and writes run with it true, so callers suspend instead of blocking the
 * thread. Each read acquires a RoomSQLiteQuery sized to its placeholder count and hands it to a
 * PaymentRecordQuery. Each write opens an explicit transaction and marks it successful only after
 * the statement returns.
 */
package app.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.orders.sync.PayPalInsertAdapter
import app.orders.sync.WorkSpecQuery

class PayPalPaymentDao(
    val db: RoomDatabase,
) {
    val insertAdapter = PayPalInsertAdapter(db, 3)
    val statement = WorkSpecQuery(db, 4)

    suspend fun getById(id: Long): LocalPayPalPayment? {
        // There is one placeholder, so the query is acquired with argument count 1, and the id
        // binds at index 1 because SQLite bind indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_paypal WHERE id = ?", 1)
        query.bindLong(1, id)
        // Room uses this signal to cancel the running query when the calling coroutine is
        // cancelled.
        val cancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, cancellationSignal, PaymentRecordQuery(this, query, 1)) as LocalPayPalPayment?
    }

    /** Every stored PayPal payment, in table order; empty when none is stored. */
    suspend fun getAll(): List<LocalPayPalPayment> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_paypal", 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(db, false, CancellationSignal(), PaymentRecordQuery(this, query, 0)) as List<LocalPayPalPayment>
    }

    /** Stores the payment and returns its row id, -1 when nothing was inserted. */
    suspend fun insert(payment: LocalPayPalPayment): Long =
        CoroutinesRoom.execute(db, true, java.util.concurrent.Callable {
            // setTransactionSuccessful is reached only when the insert does not throw. The
            // endTransaction call in finally therefore commits on success and rolls back on an
            // exception.
            db.beginTransaction()
            try {
                val id = insertAdapter.insertAndReturnId(payment)
                db.setTransactionSuccessful()
                id
            } finally {
                db.endTransaction()
            }
        })

    /** Removes the stored payment with this id; nothing happens when there is none. */
    suspend fun deleteById(id: Long) {
        CoroutinesRoom.execute(db, true, java.util.concurrent.Callable {
            // The statement is compiled on each call and closed in finally after the transaction
            // ends, even when the delete throws.
            val statement = db.compileStatement("DELETE FROM payment_paypal WHERE id = ?")
            statement.bindLong(1, id)
            db.beginTransaction()
            try {
                // executeUpdateDelete returns the affected row count, which is 0 when no row
                // matched. The count becomes the callable's result, but deleteById does not return
                // it.
                statement.executeUpdateDelete().also { db.setTransactionSuccessful() }
            } finally {
                db.endTransaction()
                statement.close()
            }
        })
    }
}
