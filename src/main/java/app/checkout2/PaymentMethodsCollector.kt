package app.checkout2

import vt.C_2

class PaymentMethodsCollector(val state: PaymentViewModel) {

    suspend fun collect() {
        val paymentMethodList = C_2.J(
            state.ioDispatcher,
            ProcessPaymentCoroutine(state),
        ) as List<*>
        // Clear before refilling, so the list holds only the methods from the latest fetch.
        state.paymentMethods.clear()
        state.paymentMethods.addAll(paymentMethodList)
    }
}
