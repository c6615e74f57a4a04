package payment3

import app.payment2.PersonDetailsStore

class InvoiceAvailability(private val invoiceStore: PersonDetailsStore) {

    /**
     * Returns a boolean if the invoice payment method is available
     */
    val isInvoiceAvailable: Boolean
        get() {
            val invoiceConfig = invoiceStore.personStore
            // Both checks must pass, so a defined but disabled config is unavailable.
            return invoiceConfig.isDefined() && invoiceConfig.isEnabled()
        }
}
