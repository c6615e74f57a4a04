package app.cart3

/** Result of a reservation or payment step that may carry an error. */
abstract class PaymentResult
