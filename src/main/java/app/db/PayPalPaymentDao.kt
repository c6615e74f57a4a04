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
        // The query has one placeholder, so one bind argument. SQLite bind indices start at 1.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM payment_paypal WHERE id = ?", 1)
        query.bindLong(1, id)
        val cancellationSignal = CancellationSignal()
        // Room aborts the query through the cancellation signal if the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(db, false, cancellationSignal, PaymentQueryCallable(this, query, 1))
    }
}
