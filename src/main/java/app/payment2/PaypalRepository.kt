package app.payment2

import app.db.PayPalPaymentDao
import app.payment.mapping.toSavedPaymentSummary
import app.payment5.PayPalPaymentData
import app.payment5.SavedPaymentSummary

internal class PaypalRepository(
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
        database.getById(id)?.let { PayPalPaymentData(it.token, it.payerEmail) }

    suspend fun loadPaymentDetails(id: Int): SavedPaymentSummary? =
        database.getById(id)?.toSavedPaymentSummary()

    suspend fun loadPaypalPayments(): List<SavedPaymentSummary> =
        database.getAll().map { localPayment ->
            localPayment.toSavedPaymentSummary()
        }
}
