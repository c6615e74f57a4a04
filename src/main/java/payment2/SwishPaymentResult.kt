package payment2

/**
 * What creating a Swish payment or submitting its Adyen action details gives: [PaymentSuccess] or
 * [PaymentError2].
 */
abstract class SwishPaymentResult
