package paymentselection

import app.payment2.PaymentCreditCardRepository
import app.payment2.PaypalRepository

/**
 * Deletes a saved payment: the stores of saved cards ([creditCards]) and of saved PayPal
 * accounts ([paypal]), which the payment picker removes its rows from.
 */
class CompositionLocalHolder(
    val creditCards: PaymentCreditCardRepository,
    val paypal: PaypalRepository,
)
