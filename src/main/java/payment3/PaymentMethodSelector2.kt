package payment3

import app.payment2.PaymentMethodMapper
import app.payment5.PaymentMethod2

class PaymentMethodSelector2(private val paymentMethodLocalStore: PaymentMethodMapper) {

    /**
     * Returns the selected payment method, or null if the payment method store is unavailable,
     * has no selected payment method key or no method matches that key.
     */
    fun getSelectedPaymentMethod(): PaymentMethod2? {
        // Support is checked before the key, so the key is never read from an unsupported store.
        if (!paymentMethodLocalStore.methodsProvider.isSupported()) return null
        val selectedMethodKey =
            if (paymentMethodLocalStore.issuerMapper.hasKey()) paymentMethodLocalStore.issuerMapper.get() else return null
                // If several supported methods share the key, the first in the list wins.
                return paymentMethodLocalStore.getSupportedMethods()
                    .find { it.type.getKey() == selectedMethodKey }
            }
}
