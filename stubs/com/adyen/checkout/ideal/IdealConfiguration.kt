// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ideal

import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

/** The iDEAL component's settings, with the settings of the actions an iDEAL payment may need. */
class IdealConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
    val isSubmitButtonVisible: Boolean?,
    val hideIssuerLogos: Boolean?,
    val viewType: Any?,
    val genericActionConfiguration: GenericActionConfiguration,
)
