package app.payment.mapping

import app.db.LocalPayPalPayment
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary

/** A stored PayPal payment as the payment method list shows it: its payer's e-mail address. */
fun LocalPayPalPayment.toSavedPaymentSummary() = SavedPaymentSummary(
    localId = id.toInt(),
    paymentType = PaymentMethod3.PAYPAL,
    shortVersion = payerEmail,
)
