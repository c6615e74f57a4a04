package app.payment.result

/** Outcome of a PayU credit card payment request: PayUCreditCardSuccess or RetryableError. */
abstract class PaymentResult
