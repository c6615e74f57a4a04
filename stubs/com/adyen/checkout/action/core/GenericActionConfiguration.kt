// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.action.core

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/** Settings for the actions a payment may need (redirect, await, QR code), one entry per action type. */
open class GenericActionConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
    val availableActionConfigs: HashMap<Class<*>, Any>,
) {
    /** Every action configuration it holds. */
    fun getAllConfigurations(): List<Any> = availableActionConfigs.values.toList()
}
