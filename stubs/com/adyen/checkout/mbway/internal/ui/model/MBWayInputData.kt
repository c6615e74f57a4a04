// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.mbway.internal.ui.model

/** What the shopper entered in the MB WAY form: the country calling code and the local phone number. */
data class MBWayInputData(
    var countryCode: String = "",
    var localPhoneNumber: String = "",
)
