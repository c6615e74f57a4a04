// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ui.core.internal.ui.model

/** One country of a country picker: its ISO code, the name shown and its calling code. */
data class CountryModel(
    val isoCode: String,
    val countryName: String,
    val callingCode: String,
)
