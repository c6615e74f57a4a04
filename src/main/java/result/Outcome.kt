package result

/** Outcome of an Adyen credit card payment request: payment.Success or payment.Error. */
abstract class Outcome
