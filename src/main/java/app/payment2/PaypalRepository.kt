package app.payment2

import app.db.LocalPayPalPayment
import app.db.PayPalPaymentDao
import app.payment.mapping.toSavedPaymentSummary
import app.payment5.PayPalPaymentData
import app.payment5.SavedPaymentSummary

class PaypalRepository(
    private val database: PayPalPaymentDao,
    private val settings: PaymentSettings,
) {

    /**
     * Returns the stored payment whose localId matches the selected id, else the one with the
     * highest localId; null when nothing is stored.
     */
    suspend fun getPreferredItem(): SavedPaymentSummary? {
        val list = loadPaypalPayments()
        return if (settings.selectedPaymentId.isSet()) {
            // A selected id that matches no stored payment falls back to the newest one.
            list.find { it.localId == settings.selectedPaymentId.get().toInt() } ?: list.maxByOrNull { it.localId }
        } else {
            list.maxByOrNull { it.localId }
        }
    }

    suspend fun loadPaymentById(id: Int): PayPalPaymentData? =
        database.getById(id.toLong())?.let { PayPalPaymentData(it.token, it.payerEmail) }

    suspend fun loadPaymentDetails(id: Int): SavedPaymentSummary? =
        database.getById(id.toLong())?.toSavedPaymentSummary()

    suspend fun loadPaypalPayments(): List<SavedPaymentSummary> =
        database.getAll().map { localPayment ->
            localPayment.toSavedPaymentSummary()
        }

    /** Deletes the stored payment with this local id. */
    suspend fun delete(id: Int) = database.deleteById(id.toLong())

    /** Stores the payment and returns its local id, -1 when it was not stored. */
    suspend fun save(payment: PayPalPaymentData): Long =
        database.insert(LocalPayPalPayment(0, payment.paymentMethodToken, payment.payerEmail))

    /** Makes the payment just added the one preselected next time. */
    fun rememberRecentlyAddedCard(id: Long) {
        settings.selectedPaymentId.set(id)
    }
}
