package app.payment.payu

/** An event of the PayU credit card payment, handed from the view model to the screen. */
sealed class InterconnectionTransfer
