package payment3

import app.payment2.PaymentMethodHolder

/**
 * Holds the store of the saved payment last used; [updatePaymentId] records a saved card paid with.
 */
class RecentPaymentIdHolder(
    val recentPaymentIdLocalStore: PaymentMethodHolder
) {
    /** Stores [paymentId] as the last used saved payment (the preference keeps a long). */
    fun updatePaymentId(paymentId: Int) {
        recentPaymentIdLocalStore.paymentMethod.set(paymentId.toLong())
    }
}
