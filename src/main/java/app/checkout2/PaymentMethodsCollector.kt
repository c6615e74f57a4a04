/*
 * Runs ProcessPaymentCoroutine on the view model's IO dispatcher and replaces paymentMethods with
 * its list result, clearing first so entries never pile up.
 */
package app.checkout2

import kotlinx.coroutines.withContext

class PaymentMethodsCollector(val state: PaymentViewModel) {

    suspend fun collect() {
        val paymentMethodList = withContext(
            state.ioDispatcher,
            ProcessPaymentCoroutine(state),
        ) as List<*>
        state.paymentMethods.clear()
        state.paymentMethods.addAll(paymentMethodList)
    }
}
