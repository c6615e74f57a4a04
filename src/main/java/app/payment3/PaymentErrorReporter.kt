/*
 * Builds a payment error analytics event from the payment method's psp, the error text, the
 * current cart and the user's currency code, then hands it to the runner's track call.
 */
package app.payment3

import app.consent.flow2.ConsentRunner
import app.di7.CurrencyStoreHolder
import app.payment5.PaymentMethod2 as PaymentMethod
import app.provider.ProviderHolder
import app.tracking2.CartInfoProvider

class PaymentErrorReporter(
    private val analytics: ConsentRunner,
    private val paymentCartInfoProvider: CartInfoProvider,
    private val getUserCurrency: CurrencyStoreHolder
) {

    fun reportPaymentError(paymentMethod: PaymentMethod, error: String) {
        // Cart and currency are read on every call, so each event carries the state at the moment
        // the error is reported rather than when the reporter was created.
        val cart = paymentCartInfoProvider.get()
        val currencyCode = getUserCurrency.store.toCurrency().code
        val provider = paymentMethod.psp
        val event = ProviderHolder(provider, error, cart, currencyCode)
        analytics.track(event)
    }

    /**
     * Same as reportPaymentError, under the name the payment screens' steps call it by.
     */
    fun track(paymentType: PaymentMethod, errorMessage: String) = reportPaymentError(paymentType, errorMessage)
}
