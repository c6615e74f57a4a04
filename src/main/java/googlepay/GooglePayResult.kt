package googlepay

/**
 * What creating a Google Pay payment or submitting its Adyen action details gives:
 * [PaymentSuccessState] or [PaymentErrorState].
 */
abstract class GooglePayResult
