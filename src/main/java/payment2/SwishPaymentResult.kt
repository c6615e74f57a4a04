package payment2

/**
 * What creating a Swish payment or submitting its Adyen action details gives: [PaymentSuccess] or
 * [SwishPaymentError].
 */
abstract class SwishPaymentResult
