package actions

import app.payment5.SavedPaymentSummary

/** What a saved payment row's menu does with its payment (its delete entry). */
fun interface PaymentItemAction {
    operator fun invoke(item: SavedPaymentSummary)
}
