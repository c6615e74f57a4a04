/*
 * Ties a local id and PaymentMethod3 type to a short text version.
 */
package app.payment5

data class SavedPaymentSummary(
        val localId: Int,
        val paymentType: PaymentMethod3,
        val shortVersion: String
)
