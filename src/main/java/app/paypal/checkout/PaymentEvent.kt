package app.paypal.checkout

/** One event of the PayPal payment flow, handed from the view model to the screen. */
sealed class PaymentEvent
