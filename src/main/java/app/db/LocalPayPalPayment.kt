package app.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Database representation of a PayPal payment
 * @param id The unique id of this payment in the db
 * @param token The PayPal token of the payment
 * @param payerEmail The payer email
 */
@Entity(tableName = "payment_paypal")
data class LocalPayPalPayment(
    @PrimaryKey
    val id: Long,
    val token: String,
    val payerEmail: String,
)
