// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.util

import com.adyen.checkout.core.exception.CheckoutException

/** Currencies the checkout knows, with their number of minor-unit digits. */
enum class CheckoutCurrency(val fractionDigits: Int) {
    BRL(2), CHF(2), CZK(2), DKK(2), EUR(2), GBP(2), HUF(2), JPY(0), NOK(2), PLN(2), SEK(2), TRY(2), USD(2);

    companion object {
        /** Throws CheckoutException for a currency the checkout does not know. */
        @JvmStatic
        fun find(currencyCode: String): CheckoutCurrency =
            entries.firstOrNull { it.name == currencyCode } ?: throw CheckoutException("Currency $currencyCode not supported")
    }
}
