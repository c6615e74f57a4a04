/*
 * Pairs an optional payment method token with a required description.
 */
package app.payment5

data class PaymentRecurringDetails(val paymentMethodToken: String?, val description: String)
