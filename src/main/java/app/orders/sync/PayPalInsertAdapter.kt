package app.orders.sync

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.LocalPayPalPayment

/**
 * Inserts a stored PayPal payment; a row with the same id is replaced. [kind] is the entity slot the
 * DAO asks for (3: the PayPal payment).
 */
class PayPalInsertAdapter(db: RoomDatabase, val kind: Int) : EntityInsertionAdapter<LocalPayPalPayment>(db) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `payment_paypal` (`id`,`token`,`payer_email`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: LocalPayPalPayment) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.token)
        statement.bindString(3, entity.payerEmail)
    }
}
