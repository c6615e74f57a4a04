package app.payment.adyen

/** Result of looking up the Adyen payment method or its details for a component. */
sealed class PaymentMethodResult
