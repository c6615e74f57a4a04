// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.ui

import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import kotlinx.coroutines.CoroutineScope

/** The logic behind one payment component: started with the component's scope and disposed with it. */
interface PaymentComponentDelegate {
    fun initializeAnalytics(coroutineScope: CoroutineScope)

    fun dispose()

    fun getComponentState(): ComponentParams
}
