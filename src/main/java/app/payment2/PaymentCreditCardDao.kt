package app.payment2

import androidx.room.Dao
import androidx.room.Query
import payment.LocalAdyenCreditCardPaymentData

@Dao
abstract class PaymentCreditCardDao : BaseDao<LocalAdyenCreditCardPaymentData>() {

    /**
     * Returns null when no row has this id. getAll returns an empty list for an empty table.
     */
    @Query("SELECT * FROM payment_credit_card WHERE id = :id")
    abstract suspend fun findById(id: Long): LocalAdyenCreditCardPaymentData?

    @Query("SELECT * FROM payment_credit_card")
    abstract suspend fun getAll(): List<LocalAdyenCreditCardPaymentData>

    /** Removes the saved card with this id; nothing happens when there is none. */
    @Query("DELETE FROM payment_credit_card WHERE id = :id")
    abstract suspend fun deleteById(id: Long)

}
