// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.ui

import com.adyen.checkout.components.core.internal.PaymentObserverRepository
import kotlinx.coroutines.flow.Flow

/**
 * The Google Pay component's state: the component state, its errors and its submits as flows, and the
 * repository of the observers registered on them.
 */
class GooglePayDelegate(
    val observerRepository: PaymentObserverRepository,
    val componentStateFlow: Flow<Any?>,
    val exceptionFlow: Flow<Any?>,
    val submitFlow: Flow<Any?>,
)
