package app.payment5

/** Load state of the payment method list: PaymentMethodsLoadState, PaymentMethodsSuccess or PaymentMethodsError. */
abstract class PaymentStatus
