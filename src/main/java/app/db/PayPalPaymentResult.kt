package app.db

/** The outcome of the PayPal payment request: [PayPalSuccess] with the response, or [PayPalError]. */
internal sealed class PayPalPaymentResult
