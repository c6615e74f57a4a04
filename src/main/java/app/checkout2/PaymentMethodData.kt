/*
 * Pairs a payment method with the payment selection its picker row represents.
 */
package app.checkout2

import app.payment5.PaymentMethod2
import app.passenger3.PaymentSelection

data class PaymentMethodData(
    val paymentMethod: PaymentMethod2,
    val reservationSelectedPayment: PaymentSelection
)
