// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal

/** The observers a component's callers registered on its state; removed when the component is disposed. */
class PaymentObserverRepository {
    private val observers = ArrayList<Any>()

    fun addObserver(observer: Any) {
        observers.add(observer)
    }

    fun removeObservers() {
        observers.clear()
    }
}
