package app.payment5

/** Load state of the payment method list: PaymentMethodsLoadState, PaymentMethodsSuccess or PaymentError2. */
abstract class PaymentStatus
