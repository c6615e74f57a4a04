// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.exception.CheckoutException

/** What a payment component reports to its screen: the shopper's submit, further details, errors. */
interface ComponentCallback<T> {
    fun onSubmit(state: T)

    fun onAdditionalDetails(actionComponentData: ActionComponentData)

    fun onError(componentError: ComponentError)

    fun onStateChanged(state: T) {}
}

/** An error a component reports, with the exception behind it. */
open class ComponentError(val exception: CheckoutException) {
    val errorMessage: String get() = exception.message.orEmpty()
}
