package payment3

import app.payment5.PaymentMethod3

/**
 * Finds the installment options that the payment method of a type offers.
 */
class PaymentMethodResolver(
    val getPaymentMethod: PaymentMethodFinder
) {
    /**
     * Null when the method offers no installments; throws NoSuchElementException when no supported
     * method has this type.
     */
    operator fun invoke(paymentType: PaymentMethod3): List<Int>? =
        getPaymentMethod.findByPaymentType(paymentType).installmentOptions
}
