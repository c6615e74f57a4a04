// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal

/** What a payment component tells its screen: a new state, an error, or the shopper's submit. */
sealed class PaymentComponentEvent<T> {
    class StateChanged<T>(val state: T) : PaymentComponentEvent<T>()

    class Error<T>(val error: Any?) : PaymentComponentEvent<T>()

    class Submit<T>(val state: T) : PaymentComponentEvent<T>()
}
