// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.mbway

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/** The MB WAY component's settings, with the settings of the actions an MB WAY payment may need. */
class MBWayConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
    val isSubmitButtonVisible: Boolean?,
    val genericActionConfiguration: GenericActionConfiguration,
)

/** MB WAY payment component: the stand-in can't pay, so it is never ready to submit. */
open class MBWayComponent {
    open fun isConfirmationRequired(): Boolean = false
    open fun submit() {
        throw com.adyen.checkout.core.exception.ComponentException("Adyen checkout is not available: unpaid")
    }
}
