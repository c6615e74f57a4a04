package outcome

/** Outcome of a payment signature request: app.payment.PaymentSuccessResult or PaymentErrorResult. */
abstract class PaymentResult
