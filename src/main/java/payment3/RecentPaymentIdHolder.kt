package payment3

import app.payment2.PaymentMethodHolder

/**
 * Holds the store as a public property and declares no behaviour.
 */
class RecentPaymentIdHolder(
    val recentPaymentIdLocalStore: PaymentMethodHolder
)
