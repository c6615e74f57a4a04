package payment3

import app.payment2.PaymentCreditCardRepository
import app.payment2.PaypalRepository
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3

/**
 * Collects the stored card and PayPal data for the given methods into one list, in the order the
 * methods are given.
 */
class AvailablePaymentMethods(
    private val adyenCreditCardPaymentDataLocalStore: PaymentCreditCardRepository,
    private val payPalPaymentDataLocalStore: PaypalRepository,
    val getAvailablePaymentMethods: PaymentMethodsLister
) {

    /**
     * Loads the stored payment data of the given payment methods that allow saving it.
     *
     * @param paymentMethods the payment methods to check
     * @return the stored card and PayPal payment data
     */
    suspend fun fetchAvailableMethods(paymentMethods: List<PaymentMethod2>) = paymentMethods
        // Allow card & PayPal payments only when the shopper is allowed to save them
        .filter(PaymentMethod2::savePaymentInfoAllowed)
        .flatMap {
            // Only card and PayPal types have stored data, and every other type adds nothing, so
            // empty input gives an empty list.
            when (it.type) {
                PaymentMethod3.ADYEN_CC -> adyenCreditCardPaymentDataLocalStore.getAllCards()
                PaymentMethod3.PAYPAL -> payPalPaymentDataLocalStore.loadPaypalPayments()
                else -> emptyList()
            }
        }
}
